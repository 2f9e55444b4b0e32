/*
 * Holds one page of banner records with its paging counters, as a response type of the Ximalaya
 * open SDK (it extends XimalayaResponse). The outer object carries the list and the page numbers,
 * and each BannersBean in the list is a flat record of strings, ints and longs with no nested
 * objects. All state lives in public fields, so the getters and setters are plain pass-throughs
 * and reading or writing a field directly has the same effect.
 */
package com.pelritec.readbook.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.util.List;

public class BrowseBannerBean extends XimalayaResponse {
    /**
     * Stays null until it is set, so callers that iterate it should check for null first. The
     * setter stores the given list reference itself and the getter returns that same reference, so
     * changes made to the list from outside show up in this bean.
     */
    public List<BannersBean> banners;
    /**
     * The three paging ints start at 0 and are set independently of the list. Nothing here ties
     * them to banners.size(), so a total_count of 20 with only 10 entries in banners is a state
     * this class accepts.
     */
    public int current_page;
    public int total_count;
    public int total_page;

    public List<BannersBean> getBanners() {
        return banners;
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

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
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
     * One banner record with no behaviour beyond its accessors. It has no equals or hashCode, so
     * two records with the same id are still distinct objects in sets and maps.
     */
    public static class BannersBean {
        public int banner_content_id;
        public String banner_content_title;
        public int banner_content_type;
        public String banner_cover_url;
        public String banner_title;
        /**
         * The two timestamps are long while every id here is int, so only created_at and
         * updated_at can hold values beyond the int range.
         */
        public long created_at;
        public int id;
        /**
         * is_paid is an int here, not a boolean, so callers compare it with a number; a record
         * where it was never set reads 0.
         */
        public int is_paid;
        public String kind;
        public int operation_category_id;
        public String redirect_url;
        public String short_title;
        public long updated_at;

        public int getBanner_content_id() {
            return banner_content_id;
        }

        public String getBanner_content_title() {
            return banner_content_title;
        }

        public int getBanner_content_type() {
            return banner_content_type;
        }

        public String getBanner_cover_url() {
            return banner_cover_url;
        }

        public String getBanner_title() {
            return banner_title;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public int getIs_paid() {
            return is_paid;
        }

        public String getKind() {
            return kind;
        }

        public int getOperation_category_id() {
            return operation_category_id;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public String getShort_title() {
            return short_title;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setBanner_content_id(int banner_content_id) {
            this.banner_content_id = banner_content_id;
        }

        public void setBanner_content_title(String banner_content_title) {
            this.banner_content_title = banner_content_title;
        }

        public void setBanner_content_type(int banner_content_type) {
            this.banner_content_type = banner_content_type;
        }

        public void setBanner_cover_url(String banner_cover_url) {
            this.banner_cover_url = banner_cover_url;
        }

        public void setBanner_title(String banner_title) {
            this.banner_title = banner_title;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_paid(int is_paid) {
            this.is_paid = is_paid;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setOperation_category_id(int operation_category_id) {
            this.operation_category_id = operation_category_id;
        }

        public void setRedirect_url(String redirect_url) {
            this.redirect_url = redirect_url;
        }

        public void setShort_title(String short_title) {
            this.short_title = short_title;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }
}
