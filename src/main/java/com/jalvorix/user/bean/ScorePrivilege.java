/*
 * Data holder for a score-level summary made of three parts. The first is a ScoreLevelBean with
 * the previous, current and next level numbers and their scores. The second is the int
 * nextlevelScoreNotEnough, and the third is a list of ScorePrivilegeBean entries, each with two
 * description strings, a url and an order. Every getter and setter returns or stores the value
 * exactly as given.
 */
package com.jalvorix.user.bean;

import java.util.List;

public class ScorePrivilege {

    /**
     * Null until set; toString then prints "null" for it.
     */
    private ScoreLevelBean scoreLevel;

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int nextlevelScoreNotEnough;

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through the getter.
     */
    private List<ScorePrivilegeBean> scorePrivilege;

    public ScoreLevelBean getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(ScoreLevelBean scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public int getNextlevelScoreNotEnough() {
        return nextlevelScoreNotEnough;
    }

    public void setNextlevelScoreNotEnough(int nextlevelScoreNotEnough) {
        this.nextlevelScoreNotEnough = nextlevelScoreNotEnough;
    }

    public List<ScorePrivilegeBean> getScorePrivilege() {
        return scorePrivilege;
    }

    public void setScorePrivilege(List<ScorePrivilegeBean> scorePrivilege) {
        this.scorePrivilege = scorePrivilege;
    }

    /**
     * Nested objects print through their own toString, so the output includes the full level bean
     * and each privilege entry inside the list's brackets.
     */
    @Override
    public String toString() {
        return "ScorePrivilege{" +
                "scoreLevel=" + scoreLevel +
                ", nextlevelScoreNotEnough=" + nextlevelScoreNotEnough +
                ", scorePrivilege=" + scorePrivilege +
                '}';
    }

    /**
     * Seven int fields, all 0 until set.
     */
    public static class ScoreLevelBean {
        private int preLevelScore;
        private int prelevel;
        private int currentLevel;
        private int currentScore;
        private int nextLevel;
        private int nextLevelScore;
        private int currentLevelScore;

        public int getPreLevelScore() {
            return preLevelScore;
        }

        public void setPreLevelScore(int preLevelScore) {
            this.preLevelScore = preLevelScore;
        }

        public int getPrelevel() {
            return prelevel;
        }

        public void setPrelevel(int prelevel) {
            this.prelevel = prelevel;
        }

        public int getCurrentLevel() {
            return currentLevel;
        }

        public void setCurrentLevel(int currentLevel) {
            this.currentLevel = currentLevel;
        }

        public int getCurrentScore() {
            return currentScore;
        }

        public void setCurrentScore(int currentScore) {
            this.currentScore = currentScore;
        }

        public int getNextLevel() {
            return nextLevel;
        }

        public void setNextLevel(int nextLevel) {
            this.nextLevel = nextLevel;
        }

        public int getNextLevelScore() {
            return nextLevelScore;
        }

        public void setNextLevelScore(int nextLevelScore) {
            this.nextLevelScore = nextLevelScore;
        }

        public int getCurrentLevelScore() {
            return currentLevelScore;
        }

        public void setCurrentLevelScore(int currentLevelScore) {
            this.currentLevelScore = currentLevelScore;
        }

        @Override
        public String toString() {
            return "ScoreLevelBean{" +
                    "preLevelScore=" + preLevelScore +
                    ", prelevel=" + prelevel +
                    ", currentLevel=" + currentLevel +
                    ", currentScore=" + currentScore +
                    ", nextLevel=" + nextLevel +
                    ", nextLevelScore=" + nextLevelScore +
                    ", currentLevelScore=" + currentLevelScore +
                    '}';
        }
    }

    /**
     * One privilege entry, whose order is kept only as a number and is never used to sort the list
     * here.
     */
    public static class ScorePrivilegeBean {
        private String desc1;
        private String desc2;
        private String url;
        private int order;

        public String getDesc1() {
            return desc1;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public void setDesc2(String desc2) {
            this.desc2 = desc2;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes; a null one prints as 'null'.
            return "ScorePrivilegeBean{" +
                    "desc1='" + desc1 + '\'' +
                    ", desc2='" + desc2 + '\'' +
                    ", url='" + url + '\'' +
                    ", order=" + order +
                    '}';
        }
    }
}
