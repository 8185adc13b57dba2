/*
 * Plain data holder for one game's identifiers and URL, with a getter and setter for each field
 * and no checks on values.
 */
package com.jalvorix.mobao.android305.entity.game;

public class LayaboxGame {

    /**
     * Defaults to 0 until set, while the String fields default to null.
     */
    private int id;

    private String spid;

    private String gameid;

    private String gameurl;

    private String layagameid;


    public String getGameid() {
        return gameid;
    }


    public String getGameurl() {
        return gameurl;
    }


    public int getId() {
        return id;
    }


    public String getLayagameid() {
        return layagameid;
    }


    public String getSpid() {
        return spid;
    }


    public void setGameid(String gameid) {
        this.gameid = gameid;
    }


    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setLayagameid(String layagameid) {
        this.layagameid = layagameid;
    }


    public void setSpid(String spid) {
        this.spid = spid;
    }


}
