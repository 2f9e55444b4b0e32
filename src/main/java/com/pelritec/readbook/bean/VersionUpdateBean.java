package com.pelritec.readbook.bean;

/**
 * Latest app version: data.code is the version name, e.g. "1.1.4".
 */
public class VersionUpdateBean {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        public String code;
        public String msg;
        public String url;
        public String platform;
        public String channel_id;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }

        public String getPlatform() {
            return platform;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }
    }
}
