package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Book categories with their sub-categories and tag groups.
 */
public class BookCategoryInfo {

    public int code;
    public String msg;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type "category" (or none) or "tag".
     */
    public static class DataBean {

        public int cat_id;
        public String cat_name;
        public String type;
        public List<SubsBeanX> subs;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getType() {
            return type;
        }

        public List<SubsBeanX> getSubs() {
            return subs;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setSubs(List<SubsBeanX> subs) {
            this.subs = subs;
        }

        public static class SubsBeanX {

            public int cat_id;
            public String cat_name;
            public String img;
            public String icon;
            public int type_id;
            public String type_name;
            public List<SubsBean> subs;
            public List<TagsBean> tags;

            public int getCat_id() {
                return cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public String getImg() {
                return img;
            }

            public String getIcon() {
                return icon;
            }

            public int getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public List<SubsBean> getSubs() {
                return subs;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public void setSubs(List<SubsBean> subs) {
                this.subs = subs;
            }

            public void setTags(List<TagsBean> tags) {
                this.tags = tags;
            }

            public static class SubsBean {

                public int cat_id;
                public String cat_name;

                public int getCat_id() {
                    return cat_id;
                }

                public String getCat_name() {
                    return cat_name;
                }

                public void setCat_id(int cat_id) {
                    this.cat_id = cat_id;
                }

                public void setCat_name(String cat_name) {
                    this.cat_name = cat_name;
                }
            }

            public static class TagsBean {

                public int tag_id;
                public String tag_name;

                public int getTag_id() {
                    return tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_id(int tag_id) {
                    this.tag_id = tag_id;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }
            }
        }
    }
}
