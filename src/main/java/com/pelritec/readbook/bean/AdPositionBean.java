/*
 * Serializable model of an ad-position response. It holds a status code and message, a CDN string,
 * a string-valued config block and a positions tree. The tree groups slot lists by placement: mall
 * feeds, user banners and the reader's End, Middle and Bottom lists. Every nested type implements
 * Serializable, so the whole graph can be written with Java serialization. The five slot types
 * carry identical fields but are separate classes and cannot be substituted for one another.
 */
package com.pelritec.readbook.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the whole object graph. Every non-null field, including the runtime
 * class of each List, must itself be serializable, or writing throws NotSerializableException.
 */
public class AdPositionBean  implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    public String cdn;
    /**
     * An int here, unlike BookContentServerBean, whose code is a String.
     */
    public int code;
    public ConfigBean config;
    public String msg;
    public PositionsBean positions;

    public String getCdn() {
        return cdn;
    }

    public int getCode() {
        return code;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public String getMsg() {
        return msg;
    }

    public PositionsBean getPositions() {
        return positions;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPositions(PositionsBean positions) {
        this.positions = positions;
    }

    /**
     * All five config entries are kept as raw strings. Any numeric or structured parsing is left
     * to the reader of the bean.
     */
    public static class ConfigBean implements Serializable  {
        /**
         * Each nested class has its own distinct serialVersionUID. Editing any of them breaks
         * reading older serialized data for that class only.
         */
        public static final long serialVersionUID = 9L;

        public String chapterPoints;
        public String inviteCode;
        public String lottery;
        public String points;
        public String xmlyAlbums;

        public String getChapterPoints() {
            return chapterPoints;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getLottery() {
            return lottery;
        }

        public String getPoints() {
            return points;
        }

        public String getXmlyAlbums() {
            return xmlyAlbums;
        }

        public void setChapterPoints(String chapterPoints) {
            this.chapterPoints = chapterPoints;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setLottery(String lottery) {
            this.lottery = lottery;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setXmlyAlbums(String xmlyAlbums) {
            this.xmlyAlbums = xmlyAlbums;
        }
    }

    /**
     * Groups slot lists by placement. Any list may be null if it was never set, so callers must
     * check before iterating.
     */
    public static class PositionsBean implements Serializable  {
        public static final long serialVersionUID = 2L;

        public ReaderBean reader;
        /**
         * Underscored and capitalised field names are kept as they stand. Java serialization
         * matches fields by name, so renaming one drops its value from older serialized data.
         */
        public List<UserBannerBean> user_banner;

        /**
         * The getter sits above its field only by declaration order, which has no effect on
         * behaviour.
         */
        public List<MallFeedsBean> getMall_feeds() {
            return mall_feeds;
        }

        public List<MallFeedsBean> mall_feeds;

        public ReaderBean getReader() {
            return reader;
        }

        public List<UserBannerBean> getUser_banner() {
            return user_banner;
        }



        public void setMall_feeds(List<MallFeedsBean> mall_feeds) {
            this.mall_feeds = mall_feeds;
        }

        public void setReader(ReaderBean reader) {
            this.reader = reader;
        }

        public void setUser_banner(List<UserBannerBean> user_banner) {
            this.user_banner = user_banner;
        }



        /**
         * Feed slot. It has the same four fields as the other slot classes, but as a distinct
         * class, so its lists do not mix with theirs.
         */
        public static class MallFeedsBean  implements Serializable  {
            public static final long serialVersionUID = 8L;

            public String position;
            public String type;
            public String reader_bottom_status;
            /**
             * The only numeric field of a slot. It defaults to 0 when absent.
             */
            public int ad_interval;

            public int getAd_interval() {
                return ad_interval;
            }

            public String getPosition() {
                return position;
            }

            public String getReader_bottom_status() {
                return reader_bottom_status;
            }

            public String getType() {
                return type;
            }

            public void setAd_interval(int ad_interval) {
                this.ad_interval = ad_interval;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setReader_bottom_status(String reader_bottom_status) {
                this.reader_bottom_status = reader_bottom_status;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Reader placements split into three lists. The field names start with a capital letter,
         * unlike the rest of the tree.
         */
        public static class ReaderBean  implements Serializable  {
            public static final long serialVersionUID = 3L;
            /**
             * The capitalised field names are part of the serialized form, so renaming them loses
             * data from existing streams.
             */
            public List<EndBean> End;
            public List<MiddleBean> Middle;
            public List<BottomBean> Bottom;

            public List<BottomBean> getBottom() {
                return Bottom;
            }

            public List<EndBean> getEnd() {
                return End;
            }

            public List<MiddleBean> getMiddle() {
                return Middle;
            }

            public void setBottom(List<BottomBean> Bottom) {
                this.Bottom = Bottom;
            }

            public void setEnd(List<EndBean> End) {
                this.End = End;
            }

            public void setMiddle(List<MiddleBean> Middle) {
                this.Middle = Middle;
            }

            /**
             * Slot list for the End placement of the reader.
             */
            public static class EndBean  implements Serializable  {
                public static final long serialVersionUID = 6L;

                public String position;
                public String type;
                public String reader_bottom_status;
                public int ad_interval;

                public int getAd_interval() {
                    return ad_interval;
                }

                public String getPosition() {
                    return position;
                }

                public String getReader_bottom_status() {
                    return reader_bottom_status;
                }

                public String getType() {
                    return type;
                }

                public void setAd_interval(int ad_interval) {
                    this.ad_interval = ad_interval;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setReader_bottom_status(String reader_bottom_status) {
                    this.reader_bottom_status = reader_bottom_status;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Slot list for the Middle placement of the reader.
             */
            public static class MiddleBean  implements Serializable  {
                public static final long serialVersionUID = 5L;

                public String position;
                public String type;
                public String reader_bottom_status;
                public int ad_interval;

                public int getAd_interval() {
                    return ad_interval;
                }

                public String getPosition() {
                    return position;
                }

                public String getReader_bottom_status() {
                    return reader_bottom_status;
                }

                public String getType() {
                    return type;
                }

                public void setAd_interval(int ad_interval) {
                    this.ad_interval = ad_interval;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setReader_bottom_status(String reader_bottom_status) {
                    this.reader_bottom_status = reader_bottom_status;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Slot list for the Bottom placement of the reader.
             */
            public static class BottomBean  implements Serializable  {
                public static final long serialVersionUID = 4L;

                public String position;
                public String type;
                public String reader_bottom_status;
                public int ad_interval;

                public int getAd_interval() {
                    return ad_interval;
                }

                public String getPosition() {
                    return position;
                }

                public String getReader_bottom_status() {
                    return reader_bottom_status;
                }

                public String getType() {
                    return type;
                }

                public void setAd_interval(int ad_interval) {
                    this.ad_interval = ad_interval;
                }

                public void setPosition(String position) {
                    this.position = position;
                }

                public void setReader_bottom_status(String reader_bottom_status) {
                    this.reader_bottom_status = reader_bottom_status;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * Banner slot, nested directly under PositionsBean rather than under ReaderBean.
         */
        public static class UserBannerBean  implements Serializable  {
            public static final long serialVersionUID = 7L;

            public String position;
            public String type;
            public String reader_bottom_status;
            /**
             * An int that defaults to 0, while the other three slot fields stay null when absent.
             */
            public int ad_interval;

            public int getAd_interval() {
                return ad_interval;
            }

            public String getPosition() {
                return position;
            }

            public String getReader_bottom_status() {
                return reader_bottom_status;
            }

            public String getType() {
                return type;
            }

            public void setAd_interval(int ad_interval) {
                this.ad_interval = ad_interval;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setReader_bottom_status(String reader_bottom_status) {
                this.reader_bottom_status = reader_bottom_status;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
