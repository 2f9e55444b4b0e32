/*
 * Holds one DAO per entity table for a single unit of work over the shared database. The
 * constructor copies each DaoConfig from the map DaoMaster built and gives the copy its own
 * identity scope of the requested type. It then builds the DAO on that copy and registers the DAO
 * under its entity class, so the typed getters and the base class's entity-based methods reach the
 * same instance. The identity caches live in these per-session configs, and clear empties all of
 * them at once.
 */
package com.pelritec.readbook.dao;

import com.pelritec.readbook.bean.BookCategoryBean;
import com.pelritec.readbook.bean.BookChildCategoryBean;
import com.pelritec.readbook.bean.BookChildCategoryMXiBean;
import com.pelritec.readbook.bean.BookContentBean;
import com.pelritec.readbook.bean.BookInfoBean;
import com.pelritec.readbook.bean.BookMallBean;
import com.pelritec.readbook.bean.BookShelfBean;
import com.pelritec.readbook.bean.ChapterListBean;
import com.pelritec.readbook.bean.LocalPdfBean;
import com.pelritec.readbook.bean.PaiHangBangBean;
import com.pelritec.readbook.bean.QQLoginBean;
import com.pelritec.readbook.bean.ReadHistoryBean;
import com.pelritec.readbook.bean.SearchBean;
import com.pelritec.readbook.bean.UnLoginReadBean;
import com.pelritec.readbook.bean.UserInfoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
   /**
    * Each DAO is kept next to the config it was built on, because that config holds the identity
    * scope that clear resets. The fields are final, so every getter returns the instance made in
    * the constructor.
    */
   public final BookCategoryBeanDao bookCategoryBeanDao;
   public final DaoConfig bookCategoryBeanDaoConfig;
   public final BookChildCategoryBeanDao bookChildCategoryBeanDao;
   public final DaoConfig bookChildCategoryBeanDaoConfig;
   public final BookChildCategoryMXiBeanDao bookChildCategoryMXiBeanDao;
   public final DaoConfig bookChildCategoryMXiBeanDaoConfig;
   public final BookContentBeanDao bookContentBeanDao;
   public final DaoConfig bookContentBeanDaoConfig;
   public final BookInfoBeanDao bookInfoBeanDao;
   public final DaoConfig bookInfoBeanDaoConfig;
   public final BookMallBeanDao bookMallBeanDao;
   public final DaoConfig bookMallBeanDaoConfig;
   public final BookShelfBeanDao bookShelfBeanDao;
   public final DaoConfig bookShelfBeanDaoConfig;
   public final ChapterListBeanDao chapterListBeanDao;
   public final DaoConfig chapterListBeanDaoConfig;
   public final LocalPdfBeanDao localPdfBeanDao;
   public final DaoConfig localPdfBeanDaoConfig;
   public final PaiHangBangBeanDao paiHangBangBeanDao;
   public final DaoConfig paiHangBangBeanDaoConfig;
   public final QQLoginBeanDao qQLoginBeanDao;
   public final DaoConfig qQLoginBeanDaoConfig;
   public final ReadHistoryBeanDao readHistoryBeanDao;
   public final DaoConfig readHistoryBeanDaoConfig;
   public final SearchBeanDao searchBeanDao;
   public final DaoConfig searchBeanDaoConfig;
   public final UnLoginReadBeanDao unLoginReadBeanDao;
   public final DaoConfig unLoginReadBeanDaoConfig;
   public final UserInfoBeanDao userInfoBeanDao;
   public final DaoConfig userInfoBeanDaoConfig;

   /**
    * daoConfigMap must hold an entry for each of the fifteen DAO classes; a missing key makes get
    * return null and the clone after it throw a NullPointerException. The type argument sets the
    * caching mode for every table in this session.
    */
   public DaoSession(Database database, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
      super(database);
      // Cloning gives this session its own identity scope, so objects cached here are not shared
      // through the master's config with other sessions.
      DaoConfig config = daoConfigMap.get(UnLoginReadBeanDao.class);
      this.unLoginReadBeanDaoConfig = config.clone();
      // Called on the clone before any DAO exists, so the DAO built below has a ready identity
      // scope from its first query.
      this.unLoginReadBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(QQLoginBeanDao.class);
      this.qQLoginBeanDaoConfig = config.clone();
      this.qQLoginBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(ReadHistoryBeanDao.class);
      this.readHistoryBeanDaoConfig = config.clone();
      this.readHistoryBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(LocalPdfBeanDao.class);
      this.localPdfBeanDaoConfig = config.clone();
      this.localPdfBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookChildCategoryMXiBeanDao.class);
      this.bookChildCategoryMXiBeanDaoConfig = config.clone();
      this.bookChildCategoryMXiBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(SearchBeanDao.class);
      this.searchBeanDaoConfig = config.clone();
      this.searchBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(UserInfoBeanDao.class);
      this.userInfoBeanDaoConfig = config.clone();
      this.userInfoBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookCategoryBeanDao.class);
      this.bookCategoryBeanDaoConfig = config.clone();
      this.bookCategoryBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookInfoBeanDao.class);
      this.bookInfoBeanDaoConfig = config.clone();
      this.bookInfoBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookShelfBeanDao.class);
      this.bookShelfBeanDaoConfig = config.clone();
      this.bookShelfBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookMallBeanDao.class);
      this.bookMallBeanDaoConfig = config.clone();
      this.bookMallBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookChildCategoryBeanDao.class);
      this.bookChildCategoryBeanDaoConfig = config.clone();
      this.bookChildCategoryBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(BookContentBeanDao.class);
      this.bookContentBeanDaoConfig = config.clone();
      this.bookContentBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(ChapterListBeanDao.class);
      this.chapterListBeanDaoConfig = config.clone();
      this.chapterListBeanDaoConfig.initIdentityScope(type);
      config = daoConfigMap.get(PaiHangBangBeanDao.class);
      this.paiHangBangBeanDaoConfig = config.clone();
      this.paiHangBangBeanDaoConfig.initIdentityScope(type);
      // DAOs are created only after all fifteen configs are set up. Each DAO gets its
      // session-local config and a reference to this session.
      this.unLoginReadBeanDao = new UnLoginReadBeanDao(this.unLoginReadBeanDaoConfig, this);
      this.qQLoginBeanDao = new QQLoginBeanDao(this.qQLoginBeanDaoConfig, this);
      this.readHistoryBeanDao = new ReadHistoryBeanDao(this.readHistoryBeanDaoConfig, this);
      this.localPdfBeanDao = new LocalPdfBeanDao(this.localPdfBeanDaoConfig, this);
      this.bookChildCategoryMXiBeanDao = new BookChildCategoryMXiBeanDao(this.bookChildCategoryMXiBeanDaoConfig, this);
      this.searchBeanDao = new SearchBeanDao(this.searchBeanDaoConfig, this);
      this.userInfoBeanDao = new UserInfoBeanDao(this.userInfoBeanDaoConfig, this);
      this.bookCategoryBeanDao = new BookCategoryBeanDao(this.bookCategoryBeanDaoConfig, this);
      this.bookInfoBeanDao = new BookInfoBeanDao(this.bookInfoBeanDaoConfig, this);
      this.bookShelfBeanDao = new BookShelfBeanDao(this.bookShelfBeanDaoConfig, this);
      this.bookMallBeanDao = new BookMallBeanDao(this.bookMallBeanDaoConfig, this);
      this.bookChildCategoryBeanDao = new BookChildCategoryBeanDao(this.bookChildCategoryBeanDaoConfig, this);
      this.bookContentBeanDao = new BookContentBeanDao(this.bookContentBeanDaoConfig, this);
      this.chapterListBeanDao = new ChapterListBeanDao(this.chapterListBeanDaoConfig, this);
      this.paiHangBangBeanDao = new PaiHangBangBeanDao(this.paiHangBangBeanDaoConfig, this);
      // Maps each entity class to its DAO, so generic session calls such as insert(entity) or
      // load(UnLoginReadBean.class, key) can find the DAO from the object's class. An entity class
      // not registered here cannot go through those calls.
      this.registerDao(UnLoginReadBean.class, this.unLoginReadBeanDao);
      this.registerDao(QQLoginBean.class, this.qQLoginBeanDao);
      this.registerDao(ReadHistoryBean.class, this.readHistoryBeanDao);
      this.registerDao(LocalPdfBean.class, this.localPdfBeanDao);
      this.registerDao(BookChildCategoryMXiBean.class, this.bookChildCategoryMXiBeanDao);
      this.registerDao(SearchBean.class, this.searchBeanDao);
      this.registerDao(UserInfoBean.class, this.userInfoBeanDao);
      this.registerDao(BookCategoryBean.class, this.bookCategoryBeanDao);
      this.registerDao(BookInfoBean.class, this.bookInfoBeanDao);
      this.registerDao(BookShelfBean.class, this.bookShelfBeanDao);
      this.registerDao(BookMallBean.class, this.bookMallBeanDao);
      this.registerDao(BookChildCategoryBean.class, this.bookChildCategoryBeanDao);
      this.registerDao(BookContentBean.class, this.bookContentBeanDao);
      this.registerDao(ChapterListBean.class, this.chapterListBeanDao);
      this.registerDao(PaiHangBangBean.class, this.paiHangBangBeanDao);
   }

   /**
    * Empties the identity cache of every table but writes nothing to the database. Objects already
    * handed out are still usable, yet a later load of the same key builds a new instance from the
    * row instead of returning the cached one.
    */
   public void clear() {
      this.unLoginReadBeanDaoConfig.clearIdentityScope();
      this.qQLoginBeanDaoConfig.clearIdentityScope();
      this.readHistoryBeanDaoConfig.clearIdentityScope();
      this.localPdfBeanDaoConfig.clearIdentityScope();
      this.bookChildCategoryMXiBeanDaoConfig.clearIdentityScope();
      this.searchBeanDaoConfig.clearIdentityScope();
      this.userInfoBeanDaoConfig.clearIdentityScope();
      this.bookCategoryBeanDaoConfig.clearIdentityScope();
      this.bookInfoBeanDaoConfig.clearIdentityScope();
      this.bookShelfBeanDaoConfig.clearIdentityScope();
      this.bookMallBeanDaoConfig.clearIdentityScope();
      this.bookChildCategoryBeanDaoConfig.clearIdentityScope();
      this.bookContentBeanDaoConfig.clearIdentityScope();
      this.chapterListBeanDaoConfig.clearIdentityScope();
      this.paiHangBangBeanDaoConfig.clearIdentityScope();
   }

   /**
    * Each getter returns the matching public final field, so field access and getter yield the
    * same DAO.
    */
   public BookCategoryBeanDao getBookCategoryBeanDao() {
      return this.bookCategoryBeanDao;
   }

   public BookChildCategoryBeanDao getBookChildCategoryBeanDao() {
      return this.bookChildCategoryBeanDao;
   }

   public BookChildCategoryMXiBeanDao getBookChildCategoryMXiBeanDao() {
      return this.bookChildCategoryMXiBeanDao;
   }

   public BookContentBeanDao getBookContentBeanDao() {
      return this.bookContentBeanDao;
   }

   public BookInfoBeanDao getBookInfoBeanDao() {
      return this.bookInfoBeanDao;
   }

   public BookMallBeanDao getBookMallBeanDao() {
      return this.bookMallBeanDao;
   }

   public BookShelfBeanDao getBookShelfBeanDao() {
      return this.bookShelfBeanDao;
   }

   public ChapterListBeanDao getChapterListBeanDao() {
      return this.chapterListBeanDao;
   }

   public LocalPdfBeanDao getLocalPdfBeanDao() {
      return this.localPdfBeanDao;
   }

   public PaiHangBangBeanDao getPaiHangBangBeanDao() {
      return this.paiHangBangBeanDao;
   }

   public QQLoginBeanDao getQQLoginBeanDao() {
      return this.qQLoginBeanDao;
   }

   public ReadHistoryBeanDao getReadHistoryBeanDao() {
      return this.readHistoryBeanDao;
   }

   public SearchBeanDao getSearchBeanDao() {
      return this.searchBeanDao;
   }

   public UnLoginReadBeanDao getUnLoginReadBeanDao() {
      return this.unLoginReadBeanDao;
   }

   public UserInfoBeanDao getUserInfoBeanDao() {
      return this.userInfoBeanDao;
   }
}
