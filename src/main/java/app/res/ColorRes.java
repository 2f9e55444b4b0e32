package app.res;

/**
 * Holds one id per colour name the code reads through this class. Each field is set from the R that
 * aapt writes, so it is a compile-time constant: after a resource change, R and every class that
 * reads a field here must be recompiled.
 */
public final class ColorRes {
    public static final int book_detail_add_self = R.color.book_detail_add_self;
    public static final int catalog_item_status_nor = R.color.catalog_item_status_nor;
    public static final int catalog_item_status_yewan = R.color.catalog_item_status_yewan;
    public static final int catalog_item_txt_check = R.color.catalog_item_txt_check;
    public static final int catalog_item_txt_nor = R.color.catalog_item_txt_nor;
    public static final int catalog_item_txt_yewan = R.color.catalog_item_txt_yewan;
    public static final int catalog_item_volume_nor = R.color.catalog_item_volume_nor;
    public static final int catalog_item_volume_yewan = R.color.catalog_item_volume_yewan;
    public static final int catalog_paixu_txt_yewan = R.color.catalog_paixu_txt_yewan;
    public static final int category_list_name_default_bg = R.color.category_list_name_default_bg;
    public static final int category_mingxi_name_check = R.color.category_mingxi_name_check;
    public static final int category_mingxi_name_nor = R.color.category_mingxi_name_nor;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int go_zhuan_haidou = R.color.go_zhuan_haidou;
    public static final int gray_33 = R.color.gray_33;
    public static final int green = R.color.green;
    public static final int login_yanzhengma_color_gray = R.color.login_yanzhengma_color_gray;
    public static final int login_yanzhengma_color_ok = R.color.login_yanzhengma_color_ok;
    public static final int lunbo_dot_nor = R.color.lunbo_dot_nor;
    public static final int only_id_top = R.color.only_id_top;
    public static final int pref_unselect_text = R.color.pref_unselect_text;
    public static final int read_pdf_bg_1 = R.color.read_pdf_bg_1;
    public static final int read_pdf_bg_2 = R.color.read_pdf_bg_2;
    public static final int read_pdf_bg_3 = R.color.read_pdf_bg_3;
    public static final int read_pdf_bg_4 = R.color.read_pdf_bg_4;
    public static final int share_txt_yewan = R.color.share_txt_yewan;
    public static final int tab_select_color = R.color.tab_select_color;
    public static final int tab_txt_color = R.color.tab_txt_color;
    public static final int tab_txt_color_n = R.color.tab_txt_color_n;
    public static final int tab_unselect_color = R.color.tab_unselect_color;
    public static final int task_haidou_count_unselect_color = R.color.task_haidou_count_unselect_color;
    public static final int task_haidou_tian_select_color = R.color.task_haidou_tian_select_color;
    public static final int task_haidou_tian_unselect_color = R.color.task_haidou_tian_unselect_color;
    public static final int ting_finish = R.color.ting_finish;
    public static final int ting_update = R.color.ting_update;
    public static final int white = R.color.white;
    public static final int yewan_bg_color = R.color.yewan_bg_color;
}
