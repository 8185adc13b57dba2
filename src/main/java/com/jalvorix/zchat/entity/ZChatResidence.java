/*
 * Supplies a fixed list of place names, each tagged with an uppercase index letter, for showing
 * them grouped under letter headings. The static factory builds every entry, and the getters and
 * setters only expose or overwrite the two strings.
 */
package com.jalvorix.zchat.entity;

import java.util.ArrayList;
import java.util.List;

public class ZChatResidence {

	private String letter;
	private String residence;

	/**
	 * No check is made here, so a null, empty or multi-character letter is stored as given.
	 */
	public ZChatResidence(String letter, String residence) {
		this.letter = letter;
		this.residence = residence;
	}

	/**
	 * Builds a new modifiable ArrayList on each call, so a caller may sort or trim its list
	 * without affecting others. Entries go in ascending letter order (A, B, C, F, ... Z), and
	 * several names share a letter, six under H for example. A consumer that prints a heading
	 * whenever the letter changes therefore gets one heading per letter. Within a letter the order
	 * is only insertion order.
	 */
	public static List<ZChatResidence> create() {
		List<ZChatResidence> list = new ArrayList<>();
		list.add(new ZChatResidence("A", "安徽"));
		list.add(new ZChatResidence("A", "澳门"));

		list.add(new ZChatResidence("B", "北京"));

		list.add(new ZChatResidence("C", "重庆"));

		list.add(new ZChatResidence("F", "福建"));

		list.add(new ZChatResidence("G", "广东"));
		list.add(new ZChatResidence("G", "甘肃"));
		list.add(new ZChatResidence("G", "广西"));
		list.add(new ZChatResidence("G", "贵州"));

		list.add(new ZChatResidence("H", "河北"));
		list.add(new ZChatResidence("H", "湖北"));
		list.add(new ZChatResidence("H", "黑龙江"));
		list.add(new ZChatResidence("H", "海南"));
		list.add(new ZChatResidence("H", "河南"));
		list.add(new ZChatResidence("H", "湖南"));

		list.add(new ZChatResidence("J", "吉林"));
		list.add(new ZChatResidence("J", "江苏"));
		list.add(new ZChatResidence("J", "江西"));

		list.add(new ZChatResidence("L", "辽宁"));

		list.add(new ZChatResidence("N", "内蒙古"));
		list.add(new ZChatResidence("N", "宁夏"));

		list.add(new ZChatResidence("Q", "青海"));

		list.add(new ZChatResidence("S", "四川"));
		list.add(new ZChatResidence("S", "山东"));
		list.add(new ZChatResidence("S", "上海"));
		list.add(new ZChatResidence("S", "陕西"));
		list.add(new ZChatResidence("S", "山西"));

		list.add(new ZChatResidence("T", "天津"));
		list.add(new ZChatResidence("T", "台湾"));

		list.add(new ZChatResidence("X", "西藏"));
		list.add(new ZChatResidence("X", "香港"));
		list.add(new ZChatResidence("X", "新疆"));

		list.add(new ZChatResidence("Y", "云南"));

		list.add(new ZChatResidence("Z", "浙江"));

		return list;
	}

	public String getLetter() {
		return letter;
	}

	public String getResidence() {
		return residence;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public void setResidence(String residence) {
		this.residence = residence;
	}

}
