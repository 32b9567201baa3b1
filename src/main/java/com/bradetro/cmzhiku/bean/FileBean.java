/*
 * Describes one file and maps its kind onto the numbers that TypeData consumers read. It holds the
 * path, an optional preview path, name, size, duration, a mime type string and a selection flag.
 * The nested Type enum drives both getTagId and the overridden getType. Because of that, the order
 * IMAGE, VIDEO, TEXT matters: reordering it changes what getType returns.
 */
package com.bradetro.cmzhiku.bean;

import java.io.Serializable;

public class FileBean  extends TypeData {

    public static enum Type implements Serializable{
        IMAGE,VIDEO,TEXT
    }

    /**
     * Picks a fixed tag by kind. IMAGE gives 18 and VIDEO gives 19. Every other case, including
     * TEXT and a null fileType, falls through to 11.
     */
    public int getTagId() {
        if(fileType==Type.IMAGE)
            return 18;
        else if(fileType==Type.VIDEO)
            return 19;
        else
            return 11;
    }

    /**
     * 路径
     */
    private String path;

    private String prePath;

    /**
     * 名字
     */
    private String name;

    private Type fileType;

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    private long size;

    private long duration;

    private String MineType;

    public FileBean(){

    }


    /**
     * Leaves prePath null and duration 0. Use the six-argument form to set those as well.
     */
    public FileBean(Type fileType,String path,long size,String name) {
        this.path = path;
        this.name = name;
        this.fileType=fileType;
        this.size=size;
    }

    public FileBean(Type fileType,String path,String prePath,long duration,long size,String name) {
        this.path = path;
        this.name = name;
        this.fileType=fileType;
        this.size=size;
        this.prePath=prePath;
        this.duration=duration;
    }

    @Override
    public int getType() {
        // With no kind set, defer to the inherited value. Otherwise the enum position is the type,
        // so VIDEO gives 1 and TEXT gives 2.
        if(fileType==null){
            return super.getType();
        }
        return fileType.ordinal();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Type getFileType() {
        return fileType;
    }

    public void setFileType(Type fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPrePath() {
        return prePath;
    }

    public void setPrePath(String prePath) {
        this.prePath = prePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMineType() {
        return MineType;
    }

    public void setMineType(String mineType) {
        MineType = mineType;
    }
}
