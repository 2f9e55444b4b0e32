package com.pelritec.readbook.bean;

import java.util.List;

/**
 * Wallet page: points balance, today's and total points, the rule and the withdrawal options.
 */
public class WalletBean {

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

        public int points;
        public int today;
        public int total;
        public String rule;
        public List<WithdrawBean> withdraw;

        public int getPoints() {
            return points;
        }

        public int getToday() {
            return today;
        }

        public int getTotal() {
            return total;
        }

        public String getRule() {
            return rule;
        }

        public List<WithdrawBean> getWithdraw() {
            return withdraw;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setToday(int today) {
            this.today = today;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public void setWithdraw(List<WithdrawBean> withdraw) {
            this.withdraw = withdraw;
        }

        public static class WithdrawBean {

            public String id;
            public int amount;
            public String msg;
            public String content;
            public String points;

            public String getId() {
                return id;
            }

            public int getAmount() {
                return amount;
            }

            public String getMsg() {
                return msg;
            }

            public String getContent() {
                return content;
            }

            public String getPoints() {
                return points;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setPoints(String points) {
                this.points = points;
            }
        }
    }
}
