/*
 * Models a page of album-like entries from the Ximalaya open SDK: the outer object has paging
 * counters, a content_type and the entries in values. Each ValuesBean holds text, count and flag
 * fields plus two nested objects, an AnnouncerBean and a LastUptrackBean. Every class in this tree
 * implements Serializable, so a whole page can be written with Java serialization or passed
 * anywhere a Serializable is required. Serialization walks the object graph, so the nested classes
 * must stay Serializable too. State is held in public fields with pass-through accessors.
 */
package com.pelritec.readbook.bean;

import com.ximalaya.ting.android.opensdk.datatrasfer.XimalayaResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the fields inherited from XimalayaResponse only if that superclass is
 * itself Serializable. Otherwise, on reading back, they are set by its no-argument constructor
 * rather than restored from the stream.
 */
public class BrowseColumnBean extends XimalayaResponse implements Serializable{
    /**
     * Changing any serialVersionUID in this file makes streams written before the change fail to
     * read back with InvalidClassException. Each class checks only its own value, so 1, 2, 3 and 4
     * do not need to differ from each other.
     */
    public static final long serialVersionUID = 1L;
    /**
     * content_type is a bare int that defaults to 0 and is not checked against anything in this
     * class.
     */
    public int content_type;
    public int current_page;
    public int total_count;

    public int total_page;
    /**
     * For the outer object to serialize, values must be a Serializable List implementation such as
     * ArrayList; a null list is written as null. The setter keeps the caller's reference without
     * copying it.
     */
    public List<ValuesBean> values;

    public int getContent_type() {
        return content_type;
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

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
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

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    /**
     * One entry of values. Ints read 0 and booleans false until set, so an entry filled from
     * partial data looks like it is not downloadable, not paid and has no plays. Callers cannot
     * tell a missing value from a real zero or false.
     */
    public static class ValuesBean  implements Serializable{
        public static final long serialVersionUID = 2L;
        public String album_intro;
        public String album_rich_intro;
        /**
         * album_score is a String, not a number, so arithmetic needs a parse first.
         * Double.parseDouble on it throws when the text is null or not numeric.
         */
        public String album_score;
        public String album_tags;
        public String album_title;
        /**
         * announcer and last_uptrack are null unless set. Both nested classes implement
         * Serializable; without that, writing an entry whose nested object is non-null would throw
         * NotSerializableException.
         */
        public AnnouncerBean announcer;
        /**
         * buy_notes and the other free-text fields are stored exactly as given, with no trimming
         * or length limit.
         */
        public String buy_notes;
        public boolean can_download;
        public int category_id;
        public int channel_play_count;
        public int composed_price_type;
        /**
         * The four cover URL fields are kept independently. Nothing here falls back from one size
         * to another, so a null cover_url_large stays null even when cover_url_middle is set.
         */
        public String cover_url;
        public String cover_url_large;
        public String cover_url_middle;
        public String cover_url_small;
        /**
         * created_at and updated_at are long, unlike the int counts and ids. The setters copy them
         * unchanged, with no conversion of units.
         */
        public long created_at;
        public String detail_banner_url;
        /**
         * estimated_track_count, include_track_count and free_track_count are three independent
         * ints. No code keeps them consistent, so free_track_count can exceed include_track_count
         * if the data says so.
         */
        public int estimated_track_count;
        /**
         * expected_revenue is a String like album_score, so the same parse rule applies before any
         * calculation.
         */
        public String expected_revenue;
        public int favorite_count;
        public int free_track_count;
        /**
         * free_track_ids is a single String rather than a list, so any split into separate ids
         * happens in the caller.
         */
        public String free_track_ids;
        public boolean has_sample;
        public int id;
        public int include_track_count;
        /**
         * is_finished is an int while the other is_ fields are booleans, so it is compared with
         * numbers; an unset entry reads 0.
         */
        public int is_finished;
        public boolean is_free_listen;
        public boolean is_paid;
        public boolean is_vip_exclusive;
        public boolean is_vipfree;
        public String kind;
        public LastUptrackBean last_uptrack;
        /**
         * meta is kept as one String and this class never parses it.
         */
        public String meta;
        public int play_count;
        public String recommend_reason;
        public String sale_intro;
        public String selling_point;
        public int share_count;
        public String short_intro;
        public String short_rich_intro;
        public String speaker_content;
        public String speaker_intro;
        public String speaker_title;
        public int subscribe_count;
        public boolean tracks_natural_ordered;
        public long updated_at;
        public String wrap_cover_url;

        public String getAlbum_intro() {
            return album_intro;
        }

        public String getAlbum_rich_intro() {
            return album_rich_intro;
        }

        public String getAlbum_score() {
            return album_score;
        }

        public String getAlbum_tags() {
            return album_tags;
        }

        public String getAlbum_title() {
            return album_title;
        }

        public AnnouncerBean getAnnouncer() {
            return announcer;
        }

        public String getBuy_notes() {
            return buy_notes;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getChannel_play_count() {
            return channel_play_count;
        }

        public int getComposed_price_type() {
            return composed_price_type;
        }

        public String getCover_url() {
            return cover_url;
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

        public String getDetail_banner_url() {
            return detail_banner_url;
        }

        public int getEstimated_track_count() {
            return estimated_track_count;
        }

        public String getExpected_revenue() {
            return expected_revenue;
        }

        public int getFavorite_count() {
            return favorite_count;
        }

        public int getFree_track_count() {
            return free_track_count;
        }

        public String getFree_track_ids() {
            return free_track_ids;
        }

        public int getId() {
            return id;
        }

        public int getInclude_track_count() {
            return include_track_count;
        }

        public int getIs_finished() {
            return is_finished;
        }

        public String getKind() {
            return kind;
        }

        public LastUptrackBean getLast_uptrack() {
            return last_uptrack;
        }

        public String getMeta() {
            return meta;
        }

        public int getPlay_count() {
            return play_count;
        }

        public String getRecommend_reason() {
            return recommend_reason;
        }

        public String getSale_intro() {
            return sale_intro;
        }

        public String getSelling_point() {
            return selling_point;
        }

        public int getShare_count() {
            return share_count;
        }

        public String getShort_intro() {
            return short_intro;
        }

        public String getShort_rich_intro() {
            return short_rich_intro;
        }

        public String getSpeaker_content() {
            return speaker_content;
        }

        public String getSpeaker_intro() {
            return speaker_intro;
        }

        public String getSpeaker_title() {
            return speaker_title;
        }

        public int getSubscribe_count() {
            return subscribe_count;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public String getWrap_cover_url() {
            return wrap_cover_url;
        }

        /**
         * The boolean accessors prefix "is" to field names that already start with is, which gives
         * names such as isIs_paid and isIs_vipfree. Callers must use these exact names.
         */
        public boolean isCan_download() {
            return can_download;
        }

        public boolean isHas_sample() {
            return has_sample;
        }

        public boolean isIs_free_listen() {
            return is_free_listen;
        }

        public boolean isIs_paid() {
            return is_paid;
        }

        public boolean isIs_vip_exclusive() {
            return is_vip_exclusive;
        }

        public boolean isIs_vipfree() {
            return is_vipfree;
        }

        public boolean isTracks_natural_ordered() {
            return tracks_natural_ordered;
        }

        /**
         * None of the setters validate their input, so negative counts, empty strings and null are
         * all stored as given.
         */
        public void setAlbum_intro(String album_intro) {
            this.album_intro = album_intro;
        }

        public void setAlbum_rich_intro(String album_rich_intro) {
            this.album_rich_intro = album_rich_intro;
        }

        public void setAlbum_score(String album_score) {
            this.album_score = album_score;
        }

        public void setAlbum_tags(String album_tags) {
            this.album_tags = album_tags;
        }

        public void setAlbum_title(String album_title) {
            this.album_title = album_title;
        }

        /**
         * setAnnouncer and setLast_uptrack keep the object passed in, not a copy. A later change
         * made to that object through another reference is therefore seen by this entry as well.
         */
        public void setAnnouncer(AnnouncerBean announcer) {
            this.announcer = announcer;
        }

        public void setBuy_notes(String buy_notes) {
            this.buy_notes = buy_notes;
        }

        public void setCan_download(boolean can_download) {
            this.can_download = can_download;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setChannel_play_count(int channel_play_count) {
            this.channel_play_count = channel_play_count;
        }

        public void setComposed_price_type(int composed_price_type) {
            this.composed_price_type = composed_price_type;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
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

        public void setDetail_banner_url(String detail_banner_url) {
            this.detail_banner_url = detail_banner_url;
        }

        public void setEstimated_track_count(int estimated_track_count) {
            this.estimated_track_count = estimated_track_count;
        }

        public void setExpected_revenue(String expected_revenue) {
            this.expected_revenue = expected_revenue;
        }

        public void setFavorite_count(int favorite_count) {
            this.favorite_count = favorite_count;
        }

        public void setFree_track_count(int free_track_count) {
            this.free_track_count = free_track_count;
        }

        public void setFree_track_ids(String free_track_ids) {
            this.free_track_ids = free_track_ids;
        }

        public void setHas_sample(boolean has_sample) {
            this.has_sample = has_sample;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInclude_track_count(int include_track_count) {
            this.include_track_count = include_track_count;
        }

        public void setIs_finished(int is_finished) {
            this.is_finished = is_finished;
        }

        public void setIs_free_listen(boolean is_free_listen) {
            this.is_free_listen = is_free_listen;
        }

        public void setIs_paid(boolean is_paid) {
            this.is_paid = is_paid;
        }

        public void setIs_vip_exclusive(boolean is_vip_exclusive) {
            this.is_vip_exclusive = is_vip_exclusive;
        }

        public void setIs_vipfree(boolean is_vipfree) {
            this.is_vipfree = is_vipfree;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setLast_uptrack(LastUptrackBean last_uptrack) {
            this.last_uptrack = last_uptrack;
        }

        public void setMeta(String meta) {
            this.meta = meta;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public void setRecommend_reason(String recommend_reason) {
            this.recommend_reason = recommend_reason;
        }

        public void setSale_intro(String sale_intro) {
            this.sale_intro = sale_intro;
        }

        public void setSelling_point(String selling_point) {
            this.selling_point = selling_point;
        }

        public void setShare_count(int share_count) {
            this.share_count = share_count;
        }

        public void setShort_intro(String short_intro) {
            this.short_intro = short_intro;
        }

        public void setShort_rich_intro(String short_rich_intro) {
            this.short_rich_intro = short_rich_intro;
        }

        public void setSpeaker_content(String speaker_content) {
            this.speaker_content = speaker_content;
        }

        public void setSpeaker_intro(String speaker_intro) {
            this.speaker_intro = speaker_intro;
        }

        public void setSpeaker_title(String speaker_title) {
            this.speaker_title = speaker_title;
        }

        public void setSubscribe_count(int subscribe_count) {
            this.subscribe_count = subscribe_count;
        }

        public void setTracks_natural_ordered(boolean tracks_natural_ordered) {
            this.tracks_natural_ordered = tracks_natural_ordered;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public void setWrap_cover_url(String wrap_cover_url) {
            this.wrap_cover_url = wrap_cover_url;
        }

        /**
         * Person record nested in an entry. It must stay Serializable for its enclosing entry to
         * serialize while announcer is non-null.
         */
        public static class AnnouncerBean implements Serializable {
            public static final long serialVersionUID = 3L;
            /**
             * anchor_grade is a plain int with no range check, and is_verified defaults to false,
             * so an unset announcer reads as unverified.
             */
            public int anchor_grade;
            public String avatar_url;
            public int id;
            public boolean is_verified;
            public String kind;
            public String nickname;

            public int getAnchor_grade() {
                return anchor_grade;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public int getId() {
                return id;
            }

            public String getKind() {
                return kind;
            }

            public String getNickname() {
                return nickname;
            }

            public boolean isIs_verified() {
                return is_verified;
            }

            public void setAnchor_grade(int anchor_grade) {
                this.anchor_grade = anchor_grade;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_verified(boolean is_verified) {
                this.is_verified = is_verified;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * Record of one track attached to an entry. It is Serializable for the same reason as
         * AnnouncerBean: the entry references it.
         */
        public static class LastUptrackBean implements Serializable{
            public static final long serialVersionUID = 4L;
            public long created_at;
            /**
             * duration is an int with no unit stated and no check, track_id is int, and the two
             * timestamps are long.
             */
            public int duration;
            public int track_id;
            public String track_title;
            public long updated_at;

            public long getCreated_at() {
                return created_at;
            }

            public int getDuration() {
                return duration;
            }

            public int getTrack_id() {
                return track_id;
            }

            public String getTrack_title() {
                return track_title;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setTrack_id(int track_id) {
                this.track_id = track_id;
            }

            public void setTrack_title(String track_title) {
                this.track_title = track_title;
            }

            public void setUpdated_at(long updated_at) {
                this.updated_at = updated_at;
            }
        }
    }
}
