package com.pelritec.readbook.bean;

/**
 * Reply to an ad request: reqUrl is the ad's request address, data the reward it grants.
 */
public class AdBean {

    public int code;
    public String msg;
    public String reqUrl;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getReqUrl() {
        return reqUrl;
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

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * points is text holding a number; adFree is the ad-free time in seconds.
     */
    public static class DataBean {

        public String points;
        public int adFree;

        public String getPoints() {
            return points;
        }

        public int getAdFree() {
            return adFree;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setAdFree(int adFree) {
            this.adFree = adFree;
        }
    }
}
