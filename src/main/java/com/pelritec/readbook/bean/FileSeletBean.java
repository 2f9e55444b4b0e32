/*
 * Describes one entry of a file list: a display name and sub-name, an icon value, the File it
 * refers to, and selection, import and is-file flags, all public and mirrored by final accessors
 * on a final class.
 */
package com.pelritec.readbook.bean;

import java.io.File;

public final class FileSeletBean {

    /**
     * Both name fields start as empty strings, so getName and getSubName return non-null until a
     * setter stores null.
     */
    public String name = "";

    public String subName = "";

    public int icon;

    public File mFile;
    public boolean isSelect;
    public boolean isImported;
    /**
     * Set apart from mFile and never derived from it, so an entry may carry a File while isFile
     * stays false.
     */
    public boolean isFile;

    public final File getMFile() {
        return this.mFile;
    }

    public final void setMFile(File mFile) {
        this.mFile = mFile;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public final String getSubName() {
        return this.subName;
    }

    public final void setSubName( String subName) {
        this.subName = subName;
    }


    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName( String name) {
        this.name = name;
    }

    public final boolean isImported() {
        return this.isImported;
    }

    public final void setImported(boolean isImported) {
        this.isImported = isImported;
    }

    public final boolean isFile() {
        return this.isFile;
    }

    public final void setFile(boolean isFile) {
        this.isFile = isFile;
    }



}
