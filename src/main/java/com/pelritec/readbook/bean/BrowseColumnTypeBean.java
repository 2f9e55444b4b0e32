/*
 * Represents a page of column records from the Ximalaya open SDK, with paging counters and a list
 * of ColumnsBean. Columns have a natural order by id because ColumnsBean implements Comparable, so
 * the list can be sorted without a Comparator. The whole tree implements Serializable, so a page
 * can be stored or passed with Java serialization. A column may hold an OperationCategoryBean,
 * which must stay Serializable for that column to serialize.
 */
package com.pelritec.readbook.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.io.Serializable;
import java.util.List;

public class BrowseColumnTypeBean  extends XimalayaResponse implements Serializable{
    public static final long serialVersionUID = 1L;
    public int current_page;
    public int total_count;
    public int total_page;
    /**
     * columns is null until set, and it must be a Serializable List implementation for the page to
     * serialize. Sorting it with Collections.sort reorders the very list the bean holds, because
     * the getter returns the stored reference.
     */
    public List<ColumnsBean> columns;

    public List<ColumnsBean> getColumns() {
        return columns;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setColumns(List<ColumnsBean> columns) {
        this.columns = columns;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Has the same fields as BrowseTitleBean.ColumnsBean but is a separate type. Neither can be
     * assigned to the other, and only this one is Comparable and Serializable.
     */
    public static class ColumnsBean implements Comparable<ColumnsBean>, Serializable {
        public static final long serialVersionUID = 2L;
        public int content_num;
        public int content_type;
        public String cover_url_large;
        public String cover_url_middle;
        public String cover_url_small;
        public long created_at;
        /**
         * dimension_tags is List<?>, so its elements come back as Object and only null can be
         * added through this reference.
         */
        public List<?> dimension_tags;
        public String foot_note;
        public int id;
        public String intro;
        public boolean is_hot;
        public String kind;
        public OperationCategoryBean operation_category;
        public long released_at;
        public String sub_title;
        public String title;
        public long updated_at;

        @Override
        public int compareTo(ColumnsBean o) {
            // Orders columns by id ascending: ids 3 and 7 give -1, ids 7 and 3 give 1. Comparing
            // rather than returning this.id - o.id keeps the sign right for any ints, since
            // subtraction can overflow; for example, Integer.MAX_VALUE - (-1) wraps to a negative
            // number. A null argument throws NullPointerException here.
            if(this.id>o.id)
                return 1;
            if(this.id<o.id)
                return -1;
            // Equal ids give 0 even though equals is not overridden. A TreeSet or TreeMap keyed on
            // columns therefore keeps only one of two columns that share an id.
            return 0;
        }

        public int getContent_num() {
            return content_num;
        }

        public int getContent_type() {
            return content_type;
        }

        public String getCover_url_large() {
            return cover_url_large;
        }

        public String getCover_url_middle() {
            return cover_url_middle;
        }

        public String getCover_url_small() {
            return cover_url_small;
        }

        public long getCreated_at() {
            return created_at;
        }

        public List<?> getDimension_tags() {
            return dimension_tags;
        }

        public String getFoot_note() {
            return foot_note;
        }

        public int getId() {
            return id;
        }

        public String getIntro() {
            return intro;
        }

        public String getKind() {
            return kind;
        }

        public OperationCategoryBean getOperation_category() {
            return operation_category;
        }

        public long getReleased_at() {
            return released_at;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public boolean isIs_hot() {
            return is_hot;
        }

        public void setContent_num(int content_num) {
            this.content_num = content_num;
        }

        public void setContent_type(int content_type) {
            this.content_type = content_type;
        }

        public void setCover_url_large(String cover_url_large) {
            this.cover_url_large = cover_url_large;
        }

        public void setCover_url_middle(String cover_url_middle) {
            this.cover_url_middle = cover_url_middle;
        }

        public void setCover_url_small(String cover_url_small) {
            this.cover_url_small = cover_url_small;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDimension_tags(List<?> dimension_tags) {
            this.dimension_tags = dimension_tags;
        }

        public void setFoot_note(String foot_note) {
            this.foot_note = foot_note;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIs_hot(boolean is_hot) {
            this.is_hot = is_hot;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setOperation_category(OperationCategoryBean operation_category) {
            this.operation_category = operation_category;
        }

        public void setReleased_at(long released_at) {
            this.released_at = released_at;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Serializable because a column holding a non-null operation_category would otherwise fail
         * to write with NotSerializableException.
         */
        public static class OperationCategoryBean  implements Serializable{
            public static final long serialVersionUID = 3L;
            public int id;
            public String kind;
            public String name;
            /**
             * source is an int with no range check and defaults to 0.
             */
            public int source;

            public int getId() {
                return id;
            }

            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public int getSource() {
                return source;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSource(int source) {
                this.source = source;
            }
        }
    }
}
