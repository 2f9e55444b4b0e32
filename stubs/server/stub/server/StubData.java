/*
 * Stand-in backend data (not real content): the small fixed data set the stand-in server works
 * over. A handful of books in a few categories, each with tags and chapters of text (one PDF
 * book), the rank lists, the points-mall tickets, withdrawal options, avatars, hot words, and a
 * few audio albums with tracks (read by the Ximalaya stand-in routes too).
 */
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class StubData {
    private StubData() {
    }

    static final class Category {
        final int id;
        final int parent;
        final String name;

        Category(int id, int parent, String name) {
            this.id = id;
            this.parent = parent;
            this.name = name;
        }
    }

    static final class Tag {
        final int id;
        final String name;
        final int catId;

        Tag(int id, String name, int catId) {
            this.id = id;
            this.name = name;
            this.catId = catId;
        }
    }

    static final class Book {
        final int id;
        final String title;
        final String author;
        final int catL2;
        final boolean finished;
        /** 1 text, 2 PDF. */
        final int type;
        final double score;
        final int heat;
        final String updated;
        final String intro;
        final int[] tags;
        /** Pairs of chapter title and chapter text; empty for the PDF book. */
        final String[] chapters;

        Book(int id, String title, String author, int catL2, boolean finished, int type, double score, int heat,
             String updated, String intro, int[] tags, String... chapters) {
            this.id = id;
            this.title = title;
            this.author = author;
            this.catL2 = catL2;
            this.finished = finished;
            this.type = type;
            this.score = score;
            this.heat = heat;
            this.updated = updated;
            this.intro = intro;
            this.tags = tags;
            this.chapters = chapters;
        }

        int chapterCount() {
            return chapters.length / 2;
        }

        String chapterTitle(int n) {
            return chapters[(n - 1) * 2];
        }

        String chapterText(int n) {
            return chapters[(n - 1) * 2 + 1];
        }

        int words() {
            int n = 0;
            for (int i = 1; i < chapters.length; i += 2) {
                n += chapters[i].length();
            }
            return n;
        }

        Category cat() {
            return category(catL2);
        }

        int catL1() {
            return cat().parent;
        }

        int channel() {
            return category(catL1()).parent;
        }
    }

    static final class Rank {
        final int id;
        final int channel;
        final String name;

        Rank(int id, int channel, String name) {
            this.id = id;
            this.channel = channel;
            this.name = name;
        }
    }

    static final class Track {
        final int id;
        final String title;
        final int seconds;

        Track(int id, String title, int seconds) {
            this.id = id;
            this.title = title;
            this.seconds = seconds;
        }
    }

    static final class Album {
        final int id;
        final String title;
        final String anchor;
        final String intro;
        final String tags;
        final int plays;
        final Track[] tracks;

        Album(int id, String title, String anchor, String intro, String tags, int plays, Track... tracks) {
            this.id = id;
            this.title = title;
            this.anchor = anchor;
            this.intro = intro;
            this.tags = tags;
            this.plays = plays;
            this.tracks = tracks;
        }
    }

    /** Three levels: channels (1 male, 2 female, 3 published), categories, and their sub-categories. */
    static final List<Category> CATEGORIES = Arrays.asList(
            new Category(1, 0, "男生"), new Category(2, 0, "女生"), new Category(3, 0, "出版"),
            new Category(11, 1, "玄幻"), new Category(12, 1, "都市"),
            new Category(21, 2, "古言"), new Category(22, 2, "现言"), new Category(31, 3, "文学"),
            new Category(111, 11, "东方玄幻"), new Category(112, 11, "异世大陆"),
            new Category(121, 12, "都市生活"), new Category(122, 12, "都市情感"),
            new Category(211, 21, "宫廷"), new Category(212, 21, "古风成长"),
            new Category(221, 22, "都市言情"), new Category(222, 22, "治愈"), new Category(311, 31, "随笔"));

    static final List<Tag> TAGS = Arrays.asList(
            new Tag(1, "热血", 11), new Tag(2, "冒险", 11), new Tag(3, "温情", 12),
            new Tag(4, "小镇", 12), new Tag(5, "古风", 21), new Tag(6, "成长", 21), new Tag(7, "治愈", 22), new Tag(8, "随笔", 31));

    static final List<Book> BOOKS = Arrays.asList(
            new Book(1001, "青石镇的灯", "林远", 121, false, 1, 8.7, 9300, "2024-05-02 09:30:00",
                    "青石镇的老街上有一盏从不熄灭的灯，守灯人的孙女回到小镇，想弄明白它为谁而亮。", new int[]{3, 4},
                    "第一章 回镇",
                    // paragraphs: a short screen shows this chapter on several pages
                    "汽车在傍晚停在青石镇口。\n阿禾提着箱子走下车。\n她看见老街尽头那盏灯还亮着。\n和她小时候记得的一模一样。\n"
                            + "石板路被雨洗得发亮。\n药铺的门板还是那几块。\n街坊们认出她，纷纷探出头来打招呼。\n有人往她手里塞了两个热包子。\n"
                            + "包子还烫手。\n她一边走一边吃。\n走到爷爷家门口，天已经黑了。\n门上的铜锁生了绿锈。\n"
                            + "钥匙还挂在老地方。\n屋里有一股樟木的味道。\n窗台上的茶杯倒扣着。\n她忽然觉得，离开的这些年并没有把她和这里分开。\n灯光落在她的肩上。",
                    "第二章 守灯人",
                    "爷爷的屋子收拾得很干净，桌上放着一本旧账簿，每一页都写着日期和一句短短的话：今夜无风，灯亮。"
                            + "阿禾一页页翻下去，发现最早的一页写于五十年前。她把账簿抱在怀里，决定今晚由她来点灯。",
                    "第三章 来信",
                    "第二天清早，邮递员送来一封没有署名的信，信里只有一句话：谢谢你们一直为我留着灯。"
                            + "阿禾站在门口想了很久，终于明白，这盏灯照亮的不是街道，而是那些还在路上的人。"),
            new Book(1002, "星河剑歌", "风起", 111, false, 1, 9.1, 15800, "2024-05-06 20:00:00",
                    "山村少年拾得一柄断剑，剑中藏着一段失落的星河剑诀，他的修行之路由此开始。", new int[]{1, 2},
                    "第一章 断剑",
                    "雨后的山涧里，少年秦川捡到一柄锈迹斑斑的断剑。剑身刚一入手，他便听见耳边响起一阵若有若无的剑鸣。"
                            + "夜里，他梦见满天星辰倒映在河中，一个白衣人在星河上舞剑，每一剑都落在星光之间。",
                    "第二章 入门",
                    "青云宗每三年开山收徒一次。秦川背着断剑走了七天山路，终于赶在最后一天登上山门。"
                            + "考核的长老看了看他的剑，只说了一句：剑断了，心不能断。随后在名册上写下了他的名字。",
                    "第三章 星河初现",
                    "第一次打坐，秦川按梦中所见运转气息。片刻之后，断剑上的锈迹一点点剥落，露出下面闪着微光的剑纹。"
                            + "同屋的师兄惊得说不出话来，窗外的夜空里，一道细细的星光正落在他的掌心。"),
            new Book(1003, "云上书院", "苏梨", 212, true, 1, 8.9, 7200, "2023-11-18 08:00:00",
                    "女扮男装的少女考入云上书院，在诗书与风雨之间，找到了自己想走的路。", new int[]{5, 6},
                    "第一章 入院",
                    "沈知意束起长发，换上一身青衫，混在赶考的书生里走进了云上书院。门前的石碑上刻着四个字：有教无类。"
                            + "她在心里默念了三遍，才迈过那道高高的门槛。",
                    "第二章 夜读",
                    "书院的藏书阁每晚亥时关门。沈知意总是最后一个离开，手里还抱着几卷借来的书。"
                            + "有一夜，她发现阁楼角落里还坐着一个人，是书院里最严厉的先生，正借着月光抄写一卷旧书。",
                    "第三章 结业",
                    "三年后的结业考，沈知意以一篇策论名列第一。放榜那天，她当众解开发带，长发垂落。"
                            + "满院寂静之中，先生第一个站起身来，说：文章不问出处，书院只认学问。"),
            new Book(1004, "雨落长街", "程安", 221, false, 1, 8.4, 6100, "2024-04-28 18:45:00",
                    "一家开在长街拐角的小花店，一个总在雨天来买花的客人，一段慢慢靠近的故事。", new int[]{7, 3},
                    "第一章 雨天的客人",
                    "梅雨季的第一个雨天，花店的风铃响了。进来的男人浑身湿透，却只买了一枝白色的洋桔梗。"
                            + "许晴替他包好花，顺手递过去一把伞。他愣了一下，说下次一定还来。",
                    "第二章 还伞",
                    "第二个雨天，他果然来了，伞叠得整整齐齐，还多带了一盒刚出炉的点心。"
                            + "许晴这才知道，他是街对面新开的书店老板，每天都能看见花店窗台上那排绿萝。",
                    "第三章 晴天",
                    "入夏以后，雨渐渐少了。许晴发现，即使是晴天，书店的门也会在傍晚准时打开。"
                            + "她摘下一枝洋桔梗走过长街，这一次，是她推开了对面的门。"),
            new Book(1005, "北境守夜人", "白夜", 112, true, 1, 8.8, 11200, "2023-12-30 22:10:00",
                    "北境长城之上，一群守夜人在漫长的冬夜里守护着身后的万家灯火。", new int[]{2, 1},
                    "第一章 长城",
                    "北境的风像刀子一样。新来的守夜人陆寒站在城墙上，望着城外无边的雪原。"
                            + "老队长递给他一壶热酒，说：记住，我们守的不是城墙，是城里每一扇亮着的窗。",
                    "第二章 雪夜",
                    "第七个夜晚，雪原上亮起了一串火光。陆寒握紧长枪，敲响了城头的铜钟。"
                            + "火光越来越近，却是一队迷路的商旅。守夜人打开侧门，把他们一个个拉进了城。",
                    "第三章 春归",
                    "冬天终于过去。城墙下的积雪化成了小溪，陆寒在城头种下一株从南方带来的花。"
                            + "老队长看着那株花笑了：等它开的时候，你就是真正的守夜人了。"),
            new Book(1006, "茶馆旧事", "老周", 121, true, 1, 8.2, 5400, "2023-09-12 10:20:00",
                    "一间开了六十年的老茶馆，一张张熟悉的面孔，一段段街巷里的人情往事。", new int[]{4, 3},
                    "第一章 开门",
                    "天刚亮，周掌柜就卸下了茶馆的门板。头一壶茶总是留给街口修鞋的老李，六十年来从没变过。"
                            + "老李坐在靠窗的位置，慢悠悠地说起了昨晚做的梦。",
                    "第二章 说书",
                    "午后茶馆最热闹，说书先生一拍醒木，满屋子的人都安静下来。"
                            + "今天讲的是这条街的旧事，讲着讲着，台下好几位老人都红了眼眶。",
                    "第三章 打烊",
                    "夜深了，周掌柜擦干净最后一张桌子。他在账本上记下今天的茶钱，又在最后添了一行字：客满，人好。"
                            + "门板一块块装回去，茶馆的灯却要等到最后一位客人走远才熄。"),
            new Book(1007, "读书笔记精选", "编辑部", 311, true, 2, 8.0, 3000, "2024-01-15 12:00:00",
                    "一份PDF格式的读书笔记合集，收录几篇短小的阅读心得。", new int[]{8}));

    /** Ranks of channels 1 and 2 (rank id / 100 is the channel). */
    static final List<Rank> RANKS = Arrays.asList(
            new Rank(101, 1, "人气榜"), new Rank(102, 1, "完结榜"), new Rank(103, 1, "新书榜"),
            new Rank(201, 2, "人气榜"), new Rank(202, 2, "完结榜"), new Rank(203, 2, "新书榜"));

    static final List<Album> ALBUMS = Arrays.asList(
            new Album(5001, "青石镇的灯（有声版）", "晚风", "小说《青石镇的灯》的有声演播。", "温情,小镇", 12800,
                    new Track(50011, "第一集 回镇", 40), new Track(50012, "第二集 守灯人", 45),
                    new Track(50013, "第三集 来信", 42)),
            new Album(5002, "星河剑歌（有声版）", "长歌", "热血修行故事的有声演播。", "热血,冒险", 25600,
                    new Track(50021, "第一集 断剑", 50), new Track(50022, "第二集 入门", 48)),
            new Album(5003, "睡前小故事", "小鹿姐姐", "每晚一个安静的小故事。", "治愈,故事", 8300,
                    new Track(50031, "月亮船", 30), new Track(50032, "会唱歌的树", 35),
                    new Track(50033, "星星邮局", 32)));

    /** Points-mall tickets: id, name, price in points, days of ad-free time. */
    static final Object[][] TICKETS = {
            {1, "1天免广告券", 100, 1}, {2, "7天免广告券", 500, 7}, {3, "30天免广告券", 1800, 30}};

    /** Wallet options for turning points into cash: id, points, yuan (cents). */
    static final int[][] EXCHANGES = {{1, 1000, 10}, {2, 5000, 50}, {3, 10000, 100}};

    /** Withdrawal amounts offered, in yuan. */
    static final int[] WITHDRAW_AMOUNTS = {1, 5, 10, 30};

    static final String[] HOT_WORDS = {"星河", "小镇", "书院", "守夜人", "花店", "茶馆"};

    static final String[] AVATARS = {"img/avatar/1.png", "img/avatar/2.png", "img/avatar/3.png", "img/avatar/4.png"};

    /** Read-time rewards: minutes read today and the points given for reaching them. */
    static final int[][] READ_AWARDS = {{5, 10}, {10, 20}, {30, 50}, {60, 100}};

    /** Sign-in points for day 1..7 of a streak. */
    static final int[] SIGN_POINTS = {10, 15, 20, 25, 30, 40, 60};

    static Book book(int id) {
        for (Book b : BOOKS) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    static Category category(int id) {
        for (Category c : CATEGORIES) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static Tag tag(int id) {
        for (Tag t : TAGS) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    static Rank rank(int id) {
        for (Rank r : RANKS) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    static Album album(int id) {
        for (Album a : ALBUMS) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** Books whose channel, category or sub-category is catId. */
    static List<Book> booksIn(int catId) {
        List<Book> out = new ArrayList<>();
        for (Book b : BOOKS) {
            if (b.catL2 == catId || b.catL1() == catId || b.channel() == catId) {
                out.add(b);
            }
        }
        return out;
    }
}
