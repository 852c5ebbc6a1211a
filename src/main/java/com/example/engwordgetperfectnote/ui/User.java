/*
 * Holds one local user record as seven strings set through the constructor, with getters for all
 * seven and setters for five of them. SplashActivity uses getName as the customer ID and
 * getpassword to choose the splash delay.
 */
package com.example.engwordgetperfectnote.ui;

public class User {
    private String name;
    private String password;
    private String currentLeftTime;//当前剩余使用时长
    private String nickname;
    private String currentWord;
    private String currentWord2;
    private String currentWord3;

    /**
     * The seven arguments are all strings, so passing them in the wrong order still compiles and
     * silently fills the wrong fields.
     */
    public User(String name, String password, String currentLeftTime, String nickname, String currentWord, String currentWord2, String currentWord3) {
        this.name = name;
        this.password = password;
        this.currentLeftTime = currentLeftTime;
        this.nickname = nickname;
        this.currentWord = currentWord;
        this.currentWord2 = currentWord2;
        this.currentWord3 = currentWord3;

    }

    /**
     * Holds the customer ID when read by SplashActivity.
     */
    public String getName() { return name; }

    public String getcurrentWord2() { return currentWord2; }
    public String getcurrentWord3() { return currentWord3; }

    public String getpassword() { return password; }

    public String getnickname() { return nickname; }

    public String getcurrentLeftTime() { return currentLeftTime; }

    public String getcurrentWord() { return currentWord; }

    public void setName(String name) {
        this.name = name;
    }

    public void setcurrentLeftTime(String currentLeftTime) {
        this.currentLeftTime = currentLeftTime;
    }

    public void setpassword(String password) {
        this.password = password;
    }

    public void setnickname(String nickname) {
        this.nickname = nickname;
    }

    public void setcurrentWord(String currentWord) {
        this.currentWord = currentWord;
    }

    @Override
    public String toString() {
        return "User{" +
                "name='" + name + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
