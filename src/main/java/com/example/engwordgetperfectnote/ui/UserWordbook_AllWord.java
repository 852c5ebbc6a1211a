/*
 * Holds a fuller word record in ten string fields: name, yinbiao, translation, two links, class,
 * extra link, an example source and two examples. The constructor sets all ten, and each field has
 * a plain getter and setter. Unlike UserWordbook, no getter here replaces null with an empty
 * string.
 */
package com.example.engwordgetperfectnote.ui;

public class UserWordbook_AllWord  {
    private String wordname;
    private String wordyinbiao;
    private String wordtranslate;
    private String wordlink1;
    private String wordlink2;
    private String wordclass;//初中，高中，四六级，考研，雅思，托福，
    private String wordextralink;//美剧，电影名称，如果有
    private String wordexamplefrom;
    private String wordexample1;
    private String wordexample2;

    /**
     * All ten parameters are strings assigned in the declared order, so swapping two arguments
     * compiles and silently stores values in the wrong fields.
     */
    public UserWordbook_AllWord(String wordname,String wordyinbiao, String wordtranslate, String wordlink1, String wordlink2,String wordclass,String wordextralink,String wordexamplefrom, String wordexample1, String wordexample2) {
        this.wordname = wordname;
        this.wordyinbiao = wordyinbiao;
        this.wordtranslate = wordtranslate;
        this.wordlink1 = wordlink1;
        this.wordlink2 = wordlink2;
        this.wordclass = wordclass;
        this.wordextralink = wordextralink;
        this.wordexamplefrom = wordexamplefrom;
        this.wordexample1 = wordexample1;
        this.wordexample2 = wordexample2;
    }

    public String get_wordname() { return wordname; }

    /**
     * Returns null unchanged when null was stored, unlike UserWordbook.get_wordyinbiao.
     */
    public String get_wordyinbiao() {
        return wordyinbiao; }

    /**
     * Returns the stored value as is, including null.
     */
    public String get_wordtranslate() {
        return wordtranslate; }

    public String get_wordlink1() {
        return wordlink1;
    }

    public String get_wordlink2() {
        return wordlink2;
    }

    /**
     * Returns the stored class label exactly as given; no check limits it to the values listed at
     * the field.
     */
    public String get_wordclass() {
        return wordclass;
    }

    public String get_wordextralink() {
        return wordextralink;
    }

    /**
     * This getter and both example getters return whatever the constructor or setters stored,
     * including null or empty.
     */
    public String get_wordexamplefrom() {
        return wordexamplefrom;
    }

    public String get_wordexample1() {
        return wordexample1;
    }

    public String get_wordexample2() { return wordexample2; }

    public void set_wordname(String wordname) {
        this.wordname = wordname;
    }

    public void set_wordyinbiao(String wordyinbiao) {
        this.wordyinbiao = wordyinbiao;
    }

    public void set_wordtranslate(String wordtranslate) {
        this.wordtranslate = wordtranslate;
    }

    public void set_wordlink1(String wordlink1) {
        this.wordlink1 = wordlink1;
    }

    public void set_wordlink2(String wordlink2) {
        this.wordlink2 = wordlink2;
    }

    public void set_wordclass(String wordclass) {
        this.wordclass = wordclass;
    }

    public void set_wordextralink(String wordextralink) {
        this.wordextralink = wordextralink;
    }

    public void set_wordexamplefrom(String wordexamplefrom) {
        this.wordexamplefrom = wordexamplefrom;
    }

    public void set_wordexample1(String wordexample1) {
        this.wordexample1 = wordexample1;
    }

    public void set_wordexample2(String wordexample2) {
        this.wordexample2 = wordexample2;
    }


}
