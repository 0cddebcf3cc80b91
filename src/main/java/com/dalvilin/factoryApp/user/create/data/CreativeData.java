/*
 * Builds an in-memory list of nine sample Creative entries for display. Every entry shares the
 * same first five constructor arguments and differs only in the last two. The list is kept in a
 * static field and also returned to the caller.
 */
package com.dalvilin.factoryApp.user.create.data;

import com.dalvilin.factoryApp.home.entity.Creative;

import java.util.ArrayList;
import java.util.List;

public class CreativeData {
	/**
	 * Holds the list from the most recent AddCreative call and is shared by every caller in the
	 * process.
	 */
	private static List<Creative> myCreatives;

	/**
	 * Each call allocates a fresh ArrayList rather than appending, so two calls give two separate
	 * lists of nine entries, not one list of eighteen.
	 */
	public static List<Creative> AddCreative() {
		myCreatives = new ArrayList<Creative>();
		// The last argument ends in a digit that runs from 1 to 9 in insertion order, so entry i
		// carries the digit i + 1.
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未1"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私",
				"实施方2"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未3"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡",
				"实施方案暂未定4"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未定5"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未定6"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未定7"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未定8"));
		myCreatives.add(new Creative("个人创意", "关于3D全息图影的创新", "李明",
				"13800000000", "creator@mail.example", "此技術愛上令人反感阿斯利康，快遞費。拉私人空間，可是對方家裡被盜人離開，撒，四度空間發四度空間發鞍山的空間分佈四度空間發，是，開始的減肥，是大家，送到房間卡，開始打飛機，送到房間卡，送到房間卡開始的減肥 。聖誕節快樂飛是的，發你。四度空間發你",
				"实施方案暂未定9"));
		// The returned object is the one stored in the static field, so changes the caller makes
		// are visible through myCreatives until the next call replaces it.
		return myCreatives;
	}
}
