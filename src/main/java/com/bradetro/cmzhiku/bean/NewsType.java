/*
 * Groups channels under one name: each NewsType carries a list of NewsTypeBean entries, and each
 * entry has a channel id, a title and an integer channel kind. Both classes are serializable. The
 * nested class is static, so it can be created and serialized without an enclosing NewsType.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;
import java.util.List;

public class NewsType implements Serializable {

    private String name;

    /**
     * Stored and returned as the same reference, and null until setList is called.
     */
    private List<NewsTypeBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setList(List<NewsTypeBean> list) {
        this.list = list;
    }

    public List<NewsTypeBean> getList() {
        return list;
    }

    public static class NewsTypeBean implements Serializable {
        private int channelType; //类型 1 新闻 2 媒体 3 文库
        private String title;  //频道名称
        private int channelid; //频道id

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public int getChannelType() {
            return channelType;
        }

        public String getTitle() {
            return title;
        }

        public int getChannelid() {
            return channelid;
        }
    }
}
