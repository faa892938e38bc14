/*
 * Supplies the Japanese texts for a tree view's action button, its accessibility titles and
 * descriptions, and its image alt text, as a ListResourceBundle. The public String constants serve
 * as lookup keys, and each one pairs with an escaped Unicode string in contents_. The inherited
 * bundle machinery calls getContents to load these pairs before the first key lookup, so callers
 * only pass one of the constants to getString or getObject.
 */
package com.ibm.ps.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle is abstract and needs only getContents. The inherited lookup methods throw
 * MissingResourceException for a key that no row of contents_ holds.
 */
public class WclTreeResources_ja extends ListResourceBundle
{
   /**
    * Base name without the locale suffix. ResourceBundle.getBundle adds the suffix itself, so a
    * Japanese locale resolves this name to this class.
    */
   public static final String BUNDLENAME= "com.ibm.ps.wcl.nls.WclTreeResources";
   /**
    * Each key's value equals its own name. A key matches a translation only when the same constant
    * appears as the first element of a row in contents_.
    */
   public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
   /**
    * FDA_TITLE_ and FDA_TEXT_ keys come in pairs that share a suffix: a short title and a longer
    * description for the same control.
    */
   public static final String FDA_TITLE_EXPAND_BRANCH = "FDA_TITLE_EXPAND_BRANCH";
   public static final String FDA_TEXT_EXPAND_BRANCH = "FDA_TEXT_EXPAND_BRANCH";
   public static final String FDA_TITLE_COLLAPSE_BRANCH = "FDA_TITLE_COLLAPSE_BRANCH";
   public static final String FDA_TEXT_COLLAPSE_BRANCH = "FDA_TEXT_COLLAPSE_BRANCH";
   public static final String FDA_TITLE_EXPAND_ALL = "FDA_TITLE_EXPAND_ALL";
   public static final String FDA_TEXT_EXPAND_ALL = "FDA_TEXT_EXPAND_ALL";
   public static final String FDA_TITLE_COLLAPSE_ALL = "FDA_TITLE_COLLAPSE_ALL";
   public static final String FDA_TEXT_COLLAPSE_ALL = "FDA_TEXT_COLLAPSE_ALL";
   public static final String FDA_TITLE_ACTIONS = "FDA_TITLE_ACTIONS";
   public static final String FDA_TEXT_ACTIONS = "FDA_TEXT_ACTIONS";
   public static final String FDA_TITLE_ACTIONS_GO_BUTTON = "FDA_TITLE_ACTIONS_GO_BUTTON";
   public static final String FDA_TEXT_ACTIONS_GO_BUTTON = "FDA_TEXT_ACTIONS_GO_BUTTON";;
   /**
    * Alt text for images. These values are short because they are shown in place of an image.
    */
   public static final String ALT_TAG_IMAGE_COLLAPSED       = "ALT_TAG_IMAGE_COLLAPSED";
   public static final String ALT_TAG_IMAGE_EXPANDED	    = "ALT_TAG_IMAGE_EXPANDED";
   public static final String ALT_TAG_IMAGE_COLLAPSE_ALL_TREE  = "ALT_TAG_IMAGE_COLLAPSE_ALL_TREE";
   public static final String ALT_TAG_IMAGE_EXPAND_ALL_TREE = "ALT_TAG_IMAGE_EXPAND_ALL_TREE";
   public static final String ALT_TAG_IMAGE_NODE_SELECTED	 = "ALT_TAG_IMAGE_NODE_SELECTED";
   public static final String ALT_TAG_IMAGE_NODE_UNSELECTED = "ALT_TAG_IMAGE_NODE_UNSELECTED";
   
   /**
    * Returns the shared static array itself on every call, so a caller that changes a row changes
    * the texts for every later load.
    */
   public Object[][] getContents()
   {
      return contents_;
   }

   /**
    * Each row is a two-element {key, value} pair. The key must be a String, and rows may appear in
    * any order. New translatable rows go above the end marker comment, which keeps the closing
    * {"", ""} row as the last entry.
    */
   private static final Object[][] contents_ =
   {
      // LOCALIZE THE TRANSLATABLE STRINGS
      // Japanese
      {TEXT_ACTIONS_GO_BUTTON, "\u9032\u3080"},
      {FDA_TITLE_EXPAND_BRANCH, "\u679d\u3092\u62e1\u5f35"},
      {FDA_TEXT_EXPAND_BRANCH, "\u30dc\u30c3\u30af\u30b9\u304c\u5857\u308a\u3064\u3076\u3055\u308c\u3066\u3044\u308b\u969b\u306f\u3001\u30c4\u30ea\u30fc\u306e\u679d\u304c\u7e2e\u5c0f\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u8868\u3057\u307e\u3059\u3002\u679d\u3092\u62e1\u5f35\u3057\u3066\u3001\u7279\u5b9a\u306e\u30b0\u30eb\u30fc\u30d7\u306e\u3059\u3079\u3066\u306e\u9805\u76ee\u3092\u8868\u793a\u3059\u308b\u5834\u5408\u306f\u30dc\u30c3\u30af\u30b9\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      {FDA_TITLE_COLLAPSE_BRANCH, "\u679d\u3092\u7e2e\u5c0f"},
      {FDA_TEXT_COLLAPSE_BRANCH, "\u30dc\u30c3\u30af\u30b9\u304c\u7a7a\u306e\u969b\u306f\u3001\u30c4\u30ea\u30fc\u306e\u679d\u304c\u62e1\u5f35\u3055\u308c\u3066\u3044\u308b\u3053\u3068\u3092\u8868\u3057\u307e\u3059\u3002\u679d\u3092\u7e2e\u5c0f\u3057\u3066\u3001\u7279\u5b9a\u306e\u30b0\u30eb\u30fc\u30d7\u306e\u3059\u3079\u3066\u306e\u9805\u76ee\u3092\u975e\u8868\u793a\u306b\u3059\u308b\u5834\u5408\u306f\u30dc\u30c3\u30af\u30b9\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      {FDA_TITLE_EXPAND_ALL, "\u3059\u3079\u3066\u3092\u62e1\u5f35"},
      {FDA_TEXT_EXPAND_ALL, "\u30c4\u30ea\u30fc\u30fb\u30d1\u30b9\u3092\u3059\u3079\u3066\u62e1\u5f35\u3059\u308b\u5834\u5408\u306b\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      {FDA_TITLE_COLLAPSE_ALL, "\u3059\u3079\u3066\u7e2e\u5c0f\u8868\u793a"},
      {FDA_TEXT_COLLAPSE_ALL, "\u30c4\u30ea\u30fc\u30fb\u30d1\u30b9\u3092\u3059\u3079\u3066\u7e2e\u5c0f\u3059\u308b\u5834\u5408\u306b\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      {FDA_TITLE_ACTIONS, "\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u30ea\u30b9\u30c8"},
      {FDA_TEXT_ACTIONS, "\u3053\u308c\u306f\u30a2\u30af\u30b7\u30e7\u30f3\u306e\u30ea\u30b9\u30c8\u3067\u3059\u3002\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u9078\u629e\u3057\u305f\u3089\u3001\u300c\u9032\u3080\u300d\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      {FDA_TITLE_ACTIONS_GO_BUTTON, "\u300c\u9032\u3080\u300d\u30dc\u30bf\u30f3"},
      {FDA_TEXT_ACTIONS_GO_BUTTON, "\u30c9\u30ed\u30c3\u30d7\u30c0\u30a6\u30f3\u30fb\u30ea\u30b9\u30c8\u3067\u9078\u629e\u3057\u305f\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3059\u308b\u5834\u5408\u3001\u3053\u306e\u30dc\u30bf\u30f3\u3092\u30af\u30ea\u30c3\u30af\u3057\u307e\u3059\u3002"},
      {ALT_TAG_IMAGE_COLLAPSED,        "\u62e1\u5f35"},
      {ALT_TAG_IMAGE_EXPANDED,   "\u7e2e\u5c0f"},
      {ALT_TAG_IMAGE_COLLAPSE_ALL_TREE,     "\u3059\u3079\u3066\u306e\u30d1\u30b9\u3092\u7e2e\u5c0f"},
      {ALT_TAG_IMAGE_EXPAND_ALL_TREE,    "\u3059\u3079\u3066\u306e\u30d1\u30b9\u3092\u62e1\u5f35"},
      {ALT_TAG_IMAGE_NODE_SELECTED,   "\u9078\u629e\u6e08\u307f"},
      {ALT_TAG_IMAGE_NODE_UNSELECTED, "\u672a\u9078\u629e"},
      // END OF MATERIAL TO LOCALIZE

      {"", ""}
   };

}  // End class
