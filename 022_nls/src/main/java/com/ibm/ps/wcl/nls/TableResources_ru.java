/*
 * Supplies the ru-locale table of key/text pairs that java.util.ResourceBundle serves for the base
 * name held in BUNDLENAME. The one method, getContents, hands ListResourceBundle the static
 * two-column array contents_, and every lookup by key is answered from it. The public String
 * constants give callers compile-time names for the keys. Most constants hold a value equal to
 * their own name, but some do not. The keys in contents_ are separate string literals, so a
 * constant and its row stay in step only by hand. Values include status and page-count patterns
 * with {n} placeholders, short labels, paired TEXT_FDATITLE_/TEXT_FDATEXT_ texts and
 * ALT_TAG_IMAGE_ texts.
 */
package com.ibm.ps.wcl.nls;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by adding "_ru" to the base name, so the package and
 * class name must equal BUNDLENAME plus that suffix. It creates the instance reflectively, which
 * the implicit public no-argument constructor allows. A key absent from contents_ is searched for
 * next in the parent bundles. If no bundle in that chain has it, getString throws
 * MissingResourceException.
 */
public class TableResources_ru extends ListResourceBundle {

    /**
     * ListResourceBundle reads the rows returned here to build its key lookup. Element 0 of each
     * row is the key and must be a String; element 1 is the value. A null key or null value in any
     * row makes that build throw NullPointerException. getString casts the value to String, so a
     * non-String value would throw ClassCastException there; every value in contents_ is a String
     * literal.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance of the bundle and every
        // caller of this public method share the same rows. The field is set during class
        // initialization, before any instance exists, so it does not matter that it is declared
        // after this method.
        return contents_;
    }

    /**
     * Base name with no locale suffix. Called as getBundle(BUNDLENAME, new Locale("ru")), the
     * loader tries this name plus "_ru", which resolves to this class. The field is a static final
     * String set from a literal, so it is a compile-time constant that javac copies into each
     * class that uses it. Changing it therefore needs those users recompiled. The same holds for
     * every key constant below.
     */
    public static final String BUNDLENAME = "com.ibm.ps.wcl.nls.TableResources";
    /**
     * The value begins with a space and ends with the placeholder {0} after a colon. Formatted by
     * java.text.MessageFormat with the argument 42, the {0} becomes 42 and the leading space is
     * kept, so the text keeps a gap when placed right after other text.
     */
    public static final String TEXT_STATUS_TOTAL = "TEXT_STATUS_TOTAL";
    /**
     * Same shape as the total entry: a leading space, a word, a colon and {0}. In a MessageFormat
     * pattern a single quote starts quoted text. An apostrophe added to such a value must
     * therefore be written as two quotes, or the {0} after it would be printed literally instead
     * of being replaced.
     */
    public static final String TEXT_STATUS_FILTERED = "TEXT_STATUS_FILTERED";
    /**
     * A leading space and one {0}, like the other status entries. MessageFormat formats a numeric
     * argument with the number format of its locale. A count such as 1234 can therefore come out
     * with a grouping separator that differs from one locale to another.
     */
    public static final String TEXT_STATUS_DISPLAYED = "TEXT_STATUS_DISPLAYED";
    /**
     * A leading space and {0} like the other three status values. The word before the colon is the
     * same escape sequence stored alone for ALT_TAG_IMAGE_RADIO_ON and ALT_TAG_IMAGE_SELECT_ON,
     * but the three rows are separate literals.
     */
    public static final String TEXT_STATUS_SELECTED = "TEXT_STATUS_SELECTED";
    /**
     * The value holds two placeholders, {0} and then {1}, and has no leading space, unlike the
     * status values. Argument order decides which number lands where: MessageFormat with arguments
     * 3 and 12 puts 3 at {0} and 12 at {1}, so swapping the arguments swaps the numbers in the
     * text.
     */
    public static final String TEXT_PAGE_COUNT = "TEXT_PAGE_COUNT";
    /**
     * The value's escape sequence also appears word for word inside the values of
     * TEXT_FDATEXT_ACTIONS and TEXT_FDATITLE_ACTIONS_GO_BUTTON. Changing this label leaves those
     * two texts quoting the old one unless they are edited too.
     */
    public static final String TEXT_GO_BUTTON = "TEXT_GO_BUTTON";
    /**
     * Its value differs from TEXT_GO_BUTTON's. The same escaped word is embedded in the values of
     * TEXT_FDATEXT_PAGE_ENTRY and TEXT_FDATITLE_PAGE_GO_BUTTON, so those texts agree with this
     * label only while all three are kept equal by hand.
     */
    public static final String TEXT_ACTIONS_GO_BUTTON = "TEXT_ACTIONS_GO_BUTTON";
    /**
     * The value is the plain ASCII text "OK", identical in any script. TEXT_FDATITLE_OK_BUTTON
     * repeats it after another word, and the two agree only by hand.
     */
    public static final String TEXT_OK_BUTTON = "TEXT_OK_BUTTON";
    /**
     * The value equals the last word of TEXT_FDATITLE_CANCEL_BUTTON's value. Both are independent
     * literals, so an edit to one does not reach the other.
     */
    public static final String TEXT_CANCEL_BUTTON = "TEXT_CANCEL_BUTTON";
    /**
     * The value is also the first word of the values stored for TEXT_FDATITLE_SELECT_ALL and
     * ALT_TAG_IMAGE_SELECT_ALL.
     */
    public static final String TEXT_SELECTION_COLUMN_TITLE = "TEXT_SELECTION_COLUMN_TITLE";
    /**
     * This short value is quoted word for word inside TEXT_FDATEXT_SHOW_FILTER_ROW,
     * TEXT_FDATEXT_HIDE_FILTER_ROW, TEXT_FDATEXT_EDIT_FILTER and TEXT_FDATEXT_CLEAR_FILTERS. Those
     * four descriptions repeat its text instead of looking it up, so a change here must be copied
     * into them.
     */
    public static final String TEXT_NO_FILTER = "TEXT_NO_FILTER";
    /**
     * The constant is declared before the match-case key, but its row comes after the match-case
     * row in contents_. Lookups go by key, so row order has no effect. Its value equals that of
     * TEXT_FDATITLE_STRINGFILTER_TEXT.
     */
    public static final String TEXT_STRINGFILTER_TEXT = "TEXT_STRINGFILTER_TEXT";
    /**
     * The value is the same escaped word stored for TEXT_NUMBERFILTER_CONDITION,
     * TEXT_DATEFILTER_CONDITION and the three TEXT_FDATITLE_*_CONDITION keys. The six rows are
     * separate literals, so a wording change has to be made in each.
     */
    public static final String TEXT_STRINGFILTER_CONDITION = "TEXT_STRINGFILTER_CONDITION";
    /**
     * One of four string-condition values. None of the four has a trailing space, unlike the
     * number and date comparison values, so any space before a following operand has to come from
     * outside these values.
     */
    public static final String TEXT_STRINGFILTER_CONTAINS = "TEXT_STRINGFILTER_CONTAINS";
    /**
     * A two-word value with a single inner space and no space at either end, like the other string
     * conditions.
     */
    public static final String TEXT_STRINGFILTER_NOT_CONTAINED = "TEXT_STRINGFILTER_NOT_CONTAINED";
    /**
     * The value ends in a short word with no trailing space. Text that shows an operand right
     * after it must add the separating space itself.
     */
    public static final String TEXT_STRINGFILTER_STARTSWITH = "TEXT_STRINGFILTER_STARTSWITH";
    /**
     * Same shape as the starts-with value: two words joined by one space and no trailing space.
     */
    public static final String TEXT_STRINGFILTER_ENDSWITH = "TEXT_STRINGFILTER_ENDSWITH";
    /**
     * Its value is identical to TEXT_FDATITLE_STRINGFILTER_MATCHCASE's, while
     * TEXT_FDATEXT_STRINGFILTER_MATCHCASE holds a longer sentence.
     */
    public static final String TEXT_STRINGFILTER_MATCHCASE = "TEXT_STRINGFILTER_MATCHCASE";
    /**
     * Holds the same value as the string and date condition labels. That shared text is stored
     * three times under TEXT_ keys and three more times under TEXT_FDATITLE_ keys.
     */
    public static final String TEXT_NUMBERFILTER_CONDITION = "TEXT_NUMBERFILTER_CONDITION";
    /**
     * The value equals TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER's and has no trailing space, unlike
     * the comparison values below.
     */
    public static final String TEXT_NUMBERFILTER_STARTNUMBER = "TEXT_NUMBERFILTER_STARTNUMBER";
    /**
     * The value equals TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER's. It shares its second word with the
     * start-number value and differs only in the first.
     */
    public static final String TEXT_NUMBERFILTER_ENDNUMBER = "TEXT_NUMBERFILTER_ENDNUMBER";
    /**
     * The only number-condition value without a trailing space. The eight comparison values after
     * it each end with a space, which sets this one apart.
     */
    public static final String TEXT_NUMBERFILTER_ALL_NUMBERS = "TEXT_NUMBERFILTER_ALL_NUMBERS";
    /**
     * The value ends with a space. ResourceBundle returns values exactly as written, so the space
     * reaches the caller, and removing it changes any text built by appending to this value.
     */
    public static final String TEXT_NUMBERFILTER_LESS_THAN = "TEXT_NUMBERFILTER_LESS_THAN";
    /**
     * The constant name ends in _TO, but its value and the matching key in contents_ do not.
     * getString(TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO) looks up "TEXT_NUMBERFILTER_LESS_THAN_EQUAL"
     * and finds the row. A literal "TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO" matches no row here and
     * falls through to the parent bundles.
     */
    public static final String TEXT_NUMBERFILTER_LESS_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_LESS_THAN_EQUAL";
    /**
     * Name and value match here. Like the other comparison values, its text ends with a space.
     */
    public static final String TEXT_NUMBERFILTER_GREATER_THAN = "TEXT_NUMBERFILTER_GREATER_THAN";
    /**
     * Unlike the less-than-or-equal constant above, this value keeps the _TO suffix, so the paired
     * keys do not follow one rule. Removing _TO here would break the match with its row in
     * contents_.
     */
    public static final String TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO = "TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO";
    /**
     * The value ends with a space and begins with the same word and comma as the not-equal value.
     */
    public static final String TEXT_NUMBERFILTER_EQUAL_TO = "TEXT_NUMBERFILTER_EQUAL_TO";
    /**
     * The value ends with a space and shares its opening word and comma with the equal-to value.
     * Only the words in between differ.
     */
    public static final String TEXT_NUMBERFILTER_NOT_EQUAL_TO = "TEXT_NUMBERFILTER_NOT_EQUAL_TO";
    /**
     * The value ends with a space after two words. The inclusive variant begins with the same two
     * words.
     */
    public static final String TEXT_NUMBERFILTER_BETWEEN = "TEXT_NUMBERFILTER_BETWEEN";
    /**
     * The value starts with the same two words as the plain between value, then adds a comma and
     * further words. Like the rest of the group it ends with a space.
     */
    public static final String TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE = "TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE";
    /**
     * Same escaped word as the string and number condition labels and the three
     * TEXT_FDATITLE_*_CONDITION values.
     */
    public static final String TEXT_DATEFILTER_CONDITION = "TEXT_DATEFILTER_CONDITION";
    /**
     * The value equals TEXT_FDATITLE_DATEFILTER_STARTDATE's. It shares its second word with the
     * end-date value and differs in the first.
     */
    public static final String TEXT_DATEFILTER_STARTDATE = "TEXT_DATEFILTER_STARTDATE";
    /**
     * The value equals TEXT_FDATITLE_DATEFILTER_ENDDATE's and has no trailing space.
     */
    public static final String TEXT_DATEFILTER_ENDDATE = "TEXT_DATEFILTER_ENDDATE";
    /**
     * The value equals TEXT_FDATITLE_DATEFILTER_STARTTIME's. It shares its second word with the
     * end-time value and differs in the first.
     */
    public static final String TEXT_DATEFILTER_STARTTIME = "TEXT_DATEFILTER_STARTTIME";
    /**
     * The value equals TEXT_FDATITLE_DATEFILTER_ENDTIME's and has no trailing space.
     */
    public static final String TEXT_DATEFILTER_ENDTIME = "TEXT_DATEFILTER_ENDTIME";
    /**
     * The only date-condition value without a trailing space. The before, after and between values
     * each end with one.
     */
    public static final String TEXT_DATEFILTER_ALL_DATES = "TEXT_DATEFILTER_ALL_DATES";
    /**
     * The value is two words plus a trailing space. ResourceBundle keeps the space, so text
     * appended to it stays separated.
     */
    public static final String TEXT_DATEFILTER_BEFORE = "TEXT_DATEFILTER_BEFORE";
    /**
     * Same shape as the before value: two words and a trailing space. Only the second word
     * differs.
     */
    public static final String TEXT_DATEFILTER_AFTER = "TEXT_DATEFILTER_AFTER";
    /**
     * Two words and a trailing space. Its first word matches that of the before and after values.
     */
    public static final String TEXT_DATEFILTER_BETWEEN = "TEXT_DATEFILTER_BETWEEN";
    /**
     * Name and value differ: the names count FIRST to FIFTH, but the values and the contents_ keys
     * use a zero-based index SORT0 to SORT4. A key built as "TEXT_SORTDIALOG_SORT" plus an index
     * finds a row for indices 0 through 4; for example index 2 gives TEXT_SORTDIALOG_SORT2, the
     * THIRDSORT value. Index 5 gives a key with no row here.
     */
    public static final String TEXT_SORTDIALOG_FIRSTSORT = "TEXT_SORTDIALOG_SORT0";
    /**
     * Index 1 of the zero-based sequence. Its value equals TEXT_FDATITLE_SORTDIALOG_SORT1's.
     */
    public static final String TEXT_SORTDIALOG_SECONDSORT = "TEXT_SORTDIALOG_SORT1";
    /**
     * Index 2. Its value equals TEXT_FDATITLE_SORTDIALOG_SORT2's and differs from its neighbours
     * only in the first word.
     */
    public static final String TEXT_SORTDIALOG_THIRDSORT = "TEXT_SORTDIALOG_SORT2";
    /**
     * Index 3. Its value equals TEXT_FDATITLE_SORTDIALOG_SORT3's.
     */
    public static final String TEXT_SORTDIALOG_FOURTHSORT = "TEXT_SORTDIALOG_SORT3";
    /**
     * Index 4, the last row of this sequence. Its value equals TEXT_FDATITLE_SORTDIALOG_SORT4's.
     */
    public static final String TEXT_SORTDIALOG_FIFTHSORT = "TEXT_SORTDIALOG_SORT4";
    /**
     * A two-word value that shares its first word with the descending value.
     */
    public static final String TEXT_SORTDIALOG_ASCENDING = "TEXT_SORTDIALOG_ASCENDING";
    /**
     * A two-word value. Only its second word differs from the ascending value.
     */
    public static final String TEXT_SORTDIALOG_DESCENDING = "TEXT_SORTDIALOG_DESCENDING";
    /**
     * The value equals TEXT_FDATITLE_BOOLEANFILTER_ITEMS's. It is the TEXT_SELECTFILTER_ITEM value
     * with one more character at the end.
     */
    public static final String TEXT_BOOLEANFILTER_ITEMS = "TEXT_BOOLEANFILTER_ITEMS";
    /**
     * The first word of this value is the whole value of TEXT_BOOLEANFILTER_TRUE_HEADER. The two
     * rows are separate literals.
     */
    public static final String TEXT_BOOLEANFILTER_TRUE = "TEXT_BOOLEANFILTER_TRUE";
    /**
     * The first two words of this value are the whole value of TEXT_BOOLEANFILTER_FALSE_HEADER.
     */
    public static final String TEXT_BOOLEANFILTER_FALSE = "TEXT_BOOLEANFILTER_FALSE";
    /**
     * The third choice next to the true and false values. It has two words and no trailing space.
     */
    public static final String TEXT_BOOLEANFILTER_EITHER = "TEXT_BOOLEANFILTER_EITHER";
    /**
     * The value is the leading word of TEXT_BOOLEANFILTER_TRUE's value, stored on its own.
     */
    public static final String TEXT_BOOLEANFILTER_TRUE_HEADER = "TEXT_BOOLEANFILTER_TRUE_HEADER";
    /**
     * The value is the leading two words of TEXT_BOOLEANFILTER_FALSE's value, stored on its own.
     */
    public static final String TEXT_BOOLEANFILTER_FALSE_HEADER = "TEXT_BOOLEANFILTER_FALSE_HEADER";
    /**
     * The value equals TEXT_FDATITLE_SELECTFILTER_ITEM's. The boolean-filter items value is this
     * one plus one character.
     */
    public static final String TEXT_SELECTFILTER_ITEM = "TEXT_SELECTFILTER_ITEM";
    /**
     * The value is framed by three ASCII hyphens and a space on each side. The dashes are part of
     * the stored text, so getString returns them too.
     */
    public static final String TEXT_TABLE_ACTIONS_LABEL = "TEXT_TABLE_ACTIONS_LABEL";
    /**
     * Framed by the same "--- " and " ---" as the actions label, with different words between
     * them.
     */
    public static final String TEXT_TABLE_ACTIONS_SELECT_LABEL = "TEXT_TABLE_ACTIONS_SELECT_LABEL";
    /**
     * Two sentences; the second quotes TEXT_GO_BUTTON's label word for word. Every TEXT_FDATEXT_
     * value in contents_ ends with a period followed by a space, so joining one to other text adds
     * a separator.
     */
    public static final String TEXT_FDATEXT_ACTIONS = "TEXT_FDATEXT_ACTIONS";
    /**
     * In contents_ each TEXT_FDATITLE_ row comes before its TEXT_FDATEXT_ row, the reverse of the
     * declaration order here. Lookups ignore order. No other key holds this value.
     */
    public static final String TEXT_FDATITLE_ACTIONS = "TEXT_FDATITLE_ACTIONS";
    /**
     * One sentence ending in a period and a space. It describes the button whose title comes next.
     */
    public static final String TEXT_FDATEXT_ACTIONS_GO_BUTTON = "TEXT_FDATEXT_ACTIONS_GO_BUTTON";
    /**
     * Two words, the second being TEXT_GO_BUTTON's value. The first word is the same one that
     * opens the OK, cancel and page-go titles.
     */
    public static final String TEXT_FDATITLE_ACTIONS_GO_BUTTON = "TEXT_FDATITLE_ACTIONS_GO_BUTTON";
    /**
     * A single sentence ending in a period and a space. It has no braces or apostrophes, so
     * MessageFormat would pass it through unchanged.
     */
    public static final String TEXT_FDATEXT_OK_BUTTON = "TEXT_FDATEXT_OK_BUTTON";
    /**
     * Same first word as the other button titles, followed by the ASCII text "OK" as in
     * TEXT_OK_BUTTON.
     */
    public static final String TEXT_FDATITLE_OK_BUTTON = "TEXT_FDATITLE_OK_BUTTON";
    /**
     * One sentence ending in a period and a space, parallel in structure to the OK description.
     */
    public static final String TEXT_FDATEXT_CANCEL_BUTTON = "TEXT_FDATEXT_CANCEL_BUTTON";
    /**
     * Same first word as the other button titles, followed by TEXT_CANCEL_BUTTON's value.
     */
    public static final String TEXT_FDATITLE_CANCEL_BUTTON = "TEXT_FDATITLE_CANCEL_BUTTON";
    /**
     * A longer sentence than its title, ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_STRINGFILTER_MATCHCASE = "TEXT_FDATEXT_STRINGFILTER_MATCHCASE";
    /**
     * The value is identical to TEXT_STRINGFILTER_MATCHCASE's.
     */
    public static final String TEXT_FDATITLE_STRINGFILTER_MATCHCASE = "TEXT_FDATITLE_STRINGFILTER_MATCHCASE";
    /**
     * A single sentence with commas and a period plus a trailing space. It has no placeholders.
     */
    public static final String TEXT_FDATEXT_STRINGFILTER_TEXT = "TEXT_FDATEXT_STRINGFILTER_TEXT";
    /**
     * The value is identical to TEXT_STRINGFILTER_TEXT's.
     */
    public static final String TEXT_FDATITLE_STRINGFILTER_TEXT = "TEXT_FDATITLE_STRINGFILTER_TEXT";
    /**
     * The longest string-filter description, with parentheses and commas but no braces or single
     * quotes. Formatting it with MessageFormat and any arguments would return it unchanged.
     */
    public static final String TEXT_FDATEXT_STRINGFILTER_CONDITION = "TEXT_FDATEXT_STRINGFILTER_CONDITION";
    /**
     * The same escaped word as the other five condition labels.
     */
    public static final String TEXT_FDATITLE_STRINGFILTER_CONDITION = "TEXT_FDATITLE_STRINGFILTER_CONDITION";
    /**
     * The value is zero-based like the sort-dialog keys: the constant says FIRSTSORT, the row key
     * says SORT0. This description is shorter than the four that follow and differs from them.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_FIRSTSORT = "TEXT_FDATEXT_SORTDIALOG_SORT0";
    /**
     * The row key ends in SORT0, and the value equals TEXT_SORTDIALOG_SORT0's.
     */
    public static final String TEXT_FDATITLE_SORTDIALOG_FIRSTSORT = "TEXT_FDATITLE_SORTDIALOG_SORT0";
    /**
     * Value ends in SORT1. Its text is identical to the descriptions for SORT2, SORT3 and SORT4,
     * so all four slots show one explanation, and editing it means editing four rows.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_SECONDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT1";
    /**
     * Row key ends in SORT1; the value equals TEXT_SORTDIALOG_SORT1's.
     */
    public static final String TEXT_FDATITLE_SORTDIALOG_SECONDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT1";
    /**
     * Value ends in SORT2; the text is the same as the SORT1 description.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_THIRDSORT = "TEXT_FDATEXT_SORTDIALOG_SORT2";
    /**
     * Row key ends in SORT2; the value equals TEXT_SORTDIALOG_SORT2's.
     */
    public static final String TEXT_FDATITLE_SORTDIALOG_THIRDSORT = "TEXT_FDATITLE_SORTDIALOG_SORT2";
    /**
     * Value ends in SORT3; the text is the same as the SORT1 description.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_FOURTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT3";
    /**
     * Row key ends in SORT3; the value equals TEXT_SORTDIALOG_SORT3's.
     */
    public static final String TEXT_FDATITLE_SORTDIALOG_FOURTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT3";
    /**
     * Value ends in SORT4, the last of the five slots; the text is the same as the SORT1
     * description.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_FIFTHSORT = "TEXT_FDATEXT_SORTDIALOG_SORT4";
    /**
     * Row key ends in SORT4; the value equals TEXT_SORTDIALOG_SORT4's.
     */
    public static final String TEXT_FDATITLE_SORTDIALOG_FIFTHSORT = "TEXT_FDATITLE_SORTDIALOG_SORT4";
    /**
     * No TEXT_SORTDIALOG_ key matches this pair. Its description has two sentences and ends with a
     * period and a space.
     */
    public static final String TEXT_FDATEXT_SORTDIALOG_SORTORDER = "TEXT_FDATEXT_SORTDIALOG_SORTORDER";
    /**
     * A two-word value that no other key in the table holds.
     */
    public static final String TEXT_FDATITLE_SORTDIALOG_SORTORDER = "TEXT_FDATITLE_SORTDIALOG_SORTORDER";
    /**
     * Two sentences ending in a period and a space, with no placeholders.
     */
    public static final String TEXT_FDATEXT_BOOLEANFILTER_ITEMS = "TEXT_FDATEXT_BOOLEANFILTER_ITEMS";
    /**
     * The value is identical to TEXT_BOOLEANFILTER_ITEMS's.
     */
    public static final String TEXT_FDATITLE_BOOLEANFILTER_ITEMS = "TEXT_FDATITLE_BOOLEANFILTER_ITEMS";
    /**
     * One sentence that opens with the same words as the boolean-items description and then
     * differs.
     */
    public static final String TEXT_FDATEXT_SELECTFILTER_ITEM = "TEXT_FDATEXT_SELECTFILTER_ITEM";
    /**
     * The value is identical to TEXT_SELECTFILTER_ITEM's.
     */
    public static final String TEXT_FDATITLE_SELECTFILTER_ITEM = "TEXT_FDATITLE_SELECTFILTER_ITEM";
    /**
     * The text is identical to TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER's, so the start and end fields
     * carry one shared description.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER = "TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER";
    /**
     * The value is identical to TEXT_NUMBERFILTER_STARTNUMBER's.
     */
    public static final String TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER = "TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER";
    /**
     * Identical text to the start-number description. The two rows must be edited together to stay
     * equal.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER = "TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER";
    /**
     * The value is identical to TEXT_NUMBERFILTER_ENDNUMBER's.
     */
    public static final String TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER = "TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER";
    /**
     * Contains the ASCII digits 1 and 5 as plain text, not as {n} placeholders, so no formatting
     * step replaces them.
     */
    public static final String TEXT_FDATEXT_NUMBERFILTER_CONDITION = "TEXT_FDATEXT_NUMBERFILTER_CONDITION";
    /**
     * The same escaped word as the other condition labels.
     */
    public static final String TEXT_FDATITLE_NUMBERFILTER_CONDITION = "TEXT_FDATITLE_NUMBERFILTER_CONDITION";
    /**
     * The text is identical to the end-date description. It ends with a period and a space.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_STARTDATE = "TEXT_FDATEXT_DATEFILTER_STARTDATE";
    /**
     * The value is identical to TEXT_DATEFILTER_STARTDATE's.
     */
    public static final String TEXT_FDATITLE_DATEFILTER_STARTDATE = "TEXT_FDATITLE_DATEFILTER_STARTDATE";
    /**
     * Identical text to the start-date description, kept as a separate literal.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_ENDDATE = "TEXT_FDATEXT_DATEFILTER_ENDDATE";
    /**
     * The value is identical to TEXT_DATEFILTER_ENDDATE's.
     */
    public static final String TEXT_FDATITLE_DATEFILTER_ENDDATE = "TEXT_FDATITLE_DATEFILTER_ENDDATE";
    /**
     * The text is identical to the end-time description. It differs from the date descriptions in
     * a few words, including its last sentence.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_STARTTIME = "TEXT_FDATEXT_DATEFILTER_STARTTIME";
    /**
     * The value is identical to TEXT_DATEFILTER_STARTTIME's.
     */
    public static final String TEXT_FDATITLE_DATEFILTER_STARTTIME = "TEXT_FDATITLE_DATEFILTER_STARTTIME";
    /**
     * Identical text to the start-time description.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_ENDTIME = "TEXT_FDATEXT_DATEFILTER_ENDTIME";
    /**
     * The value is identical to TEXT_DATEFILTER_ENDTIME's.
     */
    public static final String TEXT_FDATITLE_DATEFILTER_ENDTIME = "TEXT_FDATITLE_DATEFILTER_ENDTIME";
    /**
     * Contains the ASCII digits 1 and 3 as literal text, with no placeholders. It ends with a
     * period and a space.
     */
    public static final String TEXT_FDATEXT_DATEFILTER_CONDITION = "TEXT_FDATEXT_DATEFILTER_CONDITION";
    /**
     * The same escaped word as the string and number condition labels.
     */
    public static final String TEXT_FDATITLE_DATEFILTER_CONDITION = "TEXT_FDATITLE_DATEFILTER_CONDITION";
    /**
     * Differs from the next-page description in a single word.
     */
    public static final String TEXT_FDATEXT_PREVIOUS = "TEXT_FDATEXT_PREVIOUS";
    /**
     * The value is identical to ALT_TAG_IMAGE_PREVIOUS's.
     */
    public static final String TEXT_FDATITLE_PREVIOUS = "TEXT_FDATITLE_PREVIOUS";
    /**
     * Two sentences; the second quotes TEXT_ACTIONS_GO_BUTTON's label word for word, so a change
     * to that label must be repeated here.
     */
    public static final String TEXT_FDATEXT_PAGE_ENTRY = "TEXT_FDATEXT_PAGE_ENTRY";
    /**
     * A single word that no other key holds, though TEXT_PAGE_COUNT opens with an abbreviation of
     * similar letters.
     */
    public static final String TEXT_FDATITLE_PAGE_ENTRY = "TEXT_FDATITLE_PAGE_ENTRY";
    /**
     * One sentence that ends in a period and a space.
     */
    public static final String TEXT_FDATEXT_PAGE_GO_BUTTON = "TEXT_FDATEXT_PAGE_GO_BUTTON";
    /**
     * Opens with the shared button word and ends with TEXT_ACTIONS_GO_BUTTON's value, not
     * TEXT_GO_BUTTON's.
     */
    public static final String TEXT_FDATITLE_PAGE_GO_BUTTON = "TEXT_FDATITLE_PAGE_GO_BUTTON";
    /**
     * Same wording as the previous-page description except for one word.
     */
    public static final String TEXT_FDATEXT_NEXT = "TEXT_FDATEXT_NEXT";
    /**
     * The value is identical to ALT_TAG_IMAGE_NEXT's.
     */
    public static final String TEXT_FDATITLE_NEXT = "TEXT_FDATITLE_NEXT";
    /**
     * Two sentences ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_SINGLE_SELECTION = "TEXT_FDATEXT_SINGLE_SELECTION";
    /**
     * No other key holds this value.
     */
    public static final String TEXT_FDATITLE_SINGLE_SELECTION = "TEXT_FDATITLE_SINGLE_SELECTION";
    /**
     * Two sentences, parallel to the single-selection description.
     */
    public static final String TEXT_FDATEXT_MULTIPLE_SELECTION = "TEXT_FDATEXT_MULTIPLE_SELECTION";
    /**
     * No other key holds this value.
     */
    public static final String TEXT_FDATITLE_MULTIPLE_SELECTION = "TEXT_FDATITLE_MULTIPLE_SELECTION";
    /**
     * One sentence ending in a period and a space. It differs from the deselect description in a
     * few words.
     */
    public static final String TEXT_FDATEXT_SELECT_ALL = "TEXT_FDATEXT_SELECT_ALL";
    /**
     * The value is identical to ALT_TAG_IMAGE_SELECT_ALL's, and its first word equals
     * TEXT_SELECTION_COLUMN_TITLE's value.
     */
    public static final String TEXT_FDATITLE_SELECT_ALL = "TEXT_FDATITLE_SELECT_ALL";
    /**
     * Parallel in shape to the select-all description.
     */
    public static final String TEXT_FDATEXT_DESELECT_ALL = "TEXT_FDATEXT_DESELECT_ALL";
    /**
     * The value is identical to ALT_TAG_IMAGE_DESELECT_ALL's.
     */
    public static final String TEXT_FDATITLE_DESELECT_ALL = "TEXT_FDATITLE_DESELECT_ALL";
    /**
     * Three sentences. The last two are identical to the last two of the hide-filter-row
     * description, and the final one quotes TEXT_NO_FILTER's value.
     */
    public static final String TEXT_FDATEXT_SHOW_FILTER_ROW = "TEXT_FDATEXT_SHOW_FILTER_ROW";
    /**
     * The value is identical to ALT_TAG_IMAGE_SHOW_FILTER_ROW's.
     */
    public static final String TEXT_FDATITLE_SHOW_FILTER_ROW = "TEXT_FDATITLE_SHOW_FILTER_ROW";
    /**
     * Only the first sentence differs from the show-filter-row description; the other two
     * sentences match it and end with TEXT_NO_FILTER's value.
     */
    public static final String TEXT_FDATEXT_HIDE_FILTER_ROW = "TEXT_FDATEXT_HIDE_FILTER_ROW";
    /**
     * The value is identical to ALT_TAG_IMAGE_HIDE_FILTER_ROW's.
     */
    public static final String TEXT_FDATITLE_HIDE_FILTER_ROW = "TEXT_FDATITLE_HIDE_FILTER_ROW";
    /**
     * Quotes TEXT_NO_FILTER's value inside parentheses. It ends with a period and a space.
     */
    public static final String TEXT_FDATEXT_EDIT_FILTER = "TEXT_FDATEXT_EDIT_FILTER";
    /**
     * No ALT_TAG_IMAGE_ constant is declared for editing a filter, unlike editing a sort. This
     * title has no image-text counterpart.
     */
    public static final String TEXT_FDATITLE_EDIT_FILTER = "TEXT_FDATITLE_EDIT_FILTER";
    /**
     * Two sentences ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_APPLY_FILTER = "TEXT_FDATEXT_APPLY_FILTER";
    /**
     * The value is identical to ALT_TAG_IMAGE_APPLY_FILTER's.
     */
    public static final String TEXT_FDATITLE_APPLY_FILTER = "TEXT_FDATITLE_APPLY_FILTER";
    /**
     * Three sentences ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_UNAPPLY_FILTER = "TEXT_FDATEXT_UNAPPLY_FILTER";
    /**
     * The value is identical to ALT_TAG_IMAGE_UNAPPLY_FILTER's.
     */
    public static final String TEXT_FDATITLE_UNAPPLY_FILTER = "TEXT_FDATITLE_UNAPPLY_FILTER";
    /**
     * Two sentences ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_RECYCLE_FILTER = "TEXT_FDATEXT_RECYCLE_FILTER";
    /**
     * Unlike most titles here, this value differs from its ALT_TAG_IMAGE_RECYCLE_FILTER
     * counterpart, which has an extra leading word.
     */
    public static final String TEXT_FDATITLE_RECYCLE_FILTER = "TEXT_FDATITLE_RECYCLE_FILTER";
    /**
     * Two sentences; the second quotes TEXT_NO_FILTER's value inside parentheses.
     */
    public static final String TEXT_FDATEXT_CLEAR_FILTERS = "TEXT_FDATEXT_CLEAR_FILTERS";
    /**
     * The value is identical to ALT_TAG_IMAGE_CLEAR_FILTERS's.
     */
    public static final String TEXT_FDATITLE_CLEAR_FILTERS = "TEXT_FDATITLE_CLEAR_FILTERS";
    /**
     * A single sentence ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_CLEAR_SORTS = "TEXT_FDATEXT_CLEAR_SORTS";
    /**
     * The value is identical to ALT_TAG_IMAGE_CLEAR_SORTS's.
     */
    public static final String TEXT_FDATITLE_CLEAR_SORTS = "TEXT_FDATITLE_CLEAR_SORTS";
    /**
     * A single sentence ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_EDIT_SORT = "TEXT_FDATEXT_EDIT_SORT";
    /**
     * The value is identical to ALT_TAG_IMAGE_EDIT_SORT's.
     */
    public static final String TEXT_FDATITLE_EDIT_SORT = "TEXT_FDATITLE_EDIT_SORT";
    /**
     * Two sentences ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_COLLAPSE_TABLE = "TEXT_FDATEXT_COLLAPSE_TABLE";
    /**
     * The value is identical to ALT_TAG_IMAGE_COLLAPSE_TABLE's.
     */
    public static final String TEXT_FDATITLE_COLLAPSE_TABLE = "TEXT_FDATITLE_COLLAPSE_TABLE";
    /**
     * A single sentence, shorter than the collapse description.
     */
    public static final String TEXT_FDATEXT_EXPAND_TABLE = "TEXT_FDATEXT_EXPAND_TABLE";
    /**
     * The value is identical to ALT_TAG_IMAGE_EXPAND_TABLE's.
     */
    public static final String TEXT_FDATITLE_EXPAND_TABLE = "TEXT_FDATITLE_EXPAND_TABLE";
    /**
     * From here on the title constant is declared before its text constant. Names write ACTION_BAR
     * with an underscore, while the matching image keys write ACTIONBAR, and each key must be used
     * exactly as spelled. The value equals ALT_TAG_IMAGE_SHOW_ACTIONBAR's.
     */
    public static final String TEXT_FDATITLE_SHOW_ACTION_BAR = "TEXT_FDATITLE_SHOW_ACTION_BAR";
    /**
     * One sentence ending in a period and a space.
     */
    public static final String TEXT_FDATEXT_SHOW_ACTION_BAR = "TEXT_FDATEXT_SHOW_ACTION_BAR";
    /**
     * The value is identical to ALT_TAG_IMAGE_HIDE_ACTIONBAR's.
     */
    public static final String TEXT_FDATITLE_HIDE_ACTION_BAR = "TEXT_FDATITLE_HIDE_ACTION_BAR";
    /**
     * The same wording as the show description except for one word.
     */
    public static final String TEXT_FDATEXT_HIDE_ACTION_BAR = "TEXT_FDATEXT_HIDE_ACTION_BAR";
    /**
     * The value is identical to ALT_TAG_IMAGE_CLOSE_ACTIONBAR's; that key is spelled without the
     * underscore in ACTIONBAR.
     */
    public static final String TEXT_FDATITLE_CLOSE_ACTION_BAR = "TEXT_FDATITLE_CLOSE_ACTION_BAR";
    /**
     * One sentence, parallel to the show and hide descriptions.
     */
    public static final String TEXT_FDATEXT_CLOSE_ACTION_BAR = "TEXT_FDATEXT_CLOSE_ACTION_BAR";
    /**
     * The value is identical to TEXT_FDATITLE_PREVIOUS's.
     */
    public static final String ALT_TAG_IMAGE_PREVIOUS = "ALT_TAG_IMAGE_PREVIOUS";
    /**
     * The value is identical to TEXT_FDATITLE_NEXT's.
     */
    public static final String ALT_TAG_IMAGE_NEXT = "ALT_TAG_IMAGE_NEXT";
    /**
     * The value is identical to ALT_TAG_IMAGE_SELECT_ON's, and it appears again before the colon
     * in TEXT_STATUS_SELECTED.
     */
    public static final String ALT_TAG_IMAGE_RADIO_ON = "ALT_TAG_IMAGE_RADIO_ON";
    /**
     * The value is identical to ALT_TAG_IMAGE_SELECT_OFF's.
     */
    public static final String ALT_TAG_IMAGE_RADIO_OFF = "ALT_TAG_IMAGE_RADIO_OFF";
    /**
     * Same value as the radio-on key, so the two image states read the same.
     */
    public static final String ALT_TAG_IMAGE_SELECT_ON = "ALT_TAG_IMAGE_SELECT_ON";
    /**
     * Same value as the radio-off key.
     */
    public static final String ALT_TAG_IMAGE_SELECT_OFF = "ALT_TAG_IMAGE_SELECT_OFF";
    /**
     * The value is the ASCII word "False", while the boolean-filter values use escaped text.
     * Changing it needs no escapes.
     */
    public static final String ALT_TAG_IMAGE_BOOLEAN_FALSE = "ALT_TAG_IMAGE_BOOLEAN_FALSE";
    /**
     * The value is the ASCII word "True", the counterpart of the boolean-false image text.
     */
    public static final String ALT_TAG_IMAGE_BOOLEAN_TRUE = "ALT_TAG_IMAGE_BOOLEAN_TRUE";
    /**
     * The value is identical to TEXT_FDATITLE_SELECT_ALL's.
     */
    public static final String ALT_TAG_IMAGE_SELECT_ALL = "ALT_TAG_IMAGE_SELECT_ALL";
    /**
     * The value is identical to TEXT_FDATITLE_DESELECT_ALL's.
     */
    public static final String ALT_TAG_IMAGE_DESELECT_ALL = "ALT_TAG_IMAGE_DESELECT_ALL";
    /**
     * The value is identical to TEXT_FDATITLE_SHOW_FILTER_ROW's.
     */
    public static final String ALT_TAG_IMAGE_SHOW_FILTER_ROW = "ALT_TAG_IMAGE_SHOW_FILTER_ROW";
    /**
     * The value is identical to TEXT_FDATITLE_HIDE_FILTER_ROW's.
     */
    public static final String ALT_TAG_IMAGE_HIDE_FILTER_ROW = "ALT_TAG_IMAGE_HIDE_FILTER_ROW";
    /**
     * The value is identical to TEXT_FDATITLE_APPLY_FILTER's.
     */
    public static final String ALT_TAG_IMAGE_APPLY_FILTER = "ALT_TAG_IMAGE_APPLY_FILTER";
    /**
     * The value is identical to TEXT_FDATITLE_UNAPPLY_FILTER's.
     */
    public static final String ALT_TAG_IMAGE_UNAPPLY_FILTER = "ALT_TAG_IMAGE_UNAPPLY_FILTER";
    /**
     * One word longer than TEXT_FDATITLE_RECYCLE_FILTER's value, so the two are not
     * interchangeable.
     */
    public static final String ALT_TAG_IMAGE_RECYCLE_FILTER = "ALT_TAG_IMAGE_RECYCLE_FILTER";
    /**
     * The value is identical to TEXT_FDATITLE_CLEAR_FILTERS's.
     */
    public static final String ALT_TAG_IMAGE_CLEAR_FILTERS = "ALT_TAG_IMAGE_CLEAR_FILTERS";
    /**
     * The value is identical to TEXT_FDATITLE_CLEAR_SORTS's.
     */
    public static final String ALT_TAG_IMAGE_CLEAR_SORTS = "ALT_TAG_IMAGE_CLEAR_SORTS";
    /**
     * The value is identical to TEXT_FDATITLE_EDIT_SORT's.
     */
    public static final String ALT_TAG_IMAGE_EDIT_SORT = "ALT_TAG_IMAGE_EDIT_SORT";
    /**
     * Index 0 of six ascending keys, numbered 0 to 5. Only this value has no digit; values 1 to 5
     * embed their own ASCII digit. A key built as the prefix plus 3 gives
     * ALT_TAG_IMAGE_SORT_ASCENDING_3, whose text contains "3".
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING_0 = "ALT_TAG_IMAGE_SORT_ASCENDING_0";
    /**
     * Its value embeds the digit 1. Values for indices 1 to 5 share their wording and differ only
     * in that digit.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING_1 = "ALT_TAG_IMAGE_SORT_ASCENDING_1";
    /**
     * Same wording as index 1 with the digit 2 in place of 1.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING_2 = "ALT_TAG_IMAGE_SORT_ASCENDING_2";
    /**
     * Same wording as index 1 with the digit 3.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING_3 = "ALT_TAG_IMAGE_SORT_ASCENDING_3";
    /**
     * Same wording as index 1 with the digit 4.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING_4 = "ALT_TAG_IMAGE_SORT_ASCENDING_4";
    /**
     * The highest index, 5, one more than the five sort-dialog slots SORT0 to SORT4.
     */
    public static final String ALT_TAG_IMAGE_SORT_ASCENDING_5 = "ALT_TAG_IMAGE_SORT_ASCENDING_5";
    /**
     * Index 0 of the descending keys. Like its ascending twin it has no digit, and its last word
     * differs from that twin's.
     */
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING_0 = "ALT_TAG_IMAGE_SORT_DESCENDING_0";
    /**
     * Embeds the digit 1. Indices 1 to 5 share their wording and differ only in the digit.
     */
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING_1 = "ALT_TAG_IMAGE_SORT_DESCENDING_1";
    /**
     * Same wording as descending index 1 with the digit 2.
     */
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING_2 = "ALT_TAG_IMAGE_SORT_DESCENDING_2";
    /**
     * Same wording as descending index 1 with the digit 3.
     */
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING_3 = "ALT_TAG_IMAGE_SORT_DESCENDING_3";
    /**
     * Same wording as descending index 1 with the digit 4.
     */
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING_4 = "ALT_TAG_IMAGE_SORT_DESCENDING_4";
    /**
     * Last descending index, embedding the digit 5. Six descending keys match six ascending ones.
     */
    public static final String ALT_TAG_IMAGE_SORT_DESCENDING_5 = "ALT_TAG_IMAGE_SORT_DESCENDING_5";
    /**
     * The value is identical to TEXT_FDATITLE_COLLAPSE_TABLE's.
     */
    public static final String ALT_TAG_IMAGE_COLLAPSE_TABLE = "ALT_TAG_IMAGE_COLLAPSE_TABLE";
    /**
     * The value is identical to TEXT_FDATITLE_EXPAND_TABLE's.
     */
    public static final String ALT_TAG_IMAGE_EXPAND_TABLE = "ALT_TAG_IMAGE_EXPAND_TABLE";
    /**
     * Spelled ACTIONBAR, without the underscore used in TEXT_FDATITLE_SHOW_ACTION_BAR, whose value
     * is the same.
     */
    public static final String ALT_TAG_IMAGE_SHOW_ACTIONBAR = "ALT_TAG_IMAGE_SHOW_ACTIONBAR";
    /**
     * Spelled ACTIONBAR; its value equals TEXT_FDATITLE_HIDE_ACTION_BAR's.
     */
    public static final String ALT_TAG_IMAGE_HIDE_ACTIONBAR = "ALT_TAG_IMAGE_HIDE_ACTIONBAR";
    /**
     * This key has its own pair in contents_. Its value repeats that of
     * TEXT_FDATITLE_CLOSE_ACTION_BAR.
     */
    public static final String ALT_TAG_IMAGE_CLOSE_ACTIONBAR = "ALT_TAG_IMAGE_CLOSE_ACTIONBAR";

    private static final Object[][] contents_ = {
            /* TABLE TEXT MESSAGES */
    // ////////////////////////////////////////////////////////////////////////////
    // Status bar definitions
    // Key: TEXT_STATUS_TOTAL
    // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STATUS_TOTAL",
                    " \u0412\u0441\u0435\u0433\u043E: {0}"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_STATUS_FILTERED
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STATUS_FILTERED",
                    " \u041E\u0442\u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432\u0430\u043D\u043E: {0}"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_STATUS_DISPLAYED
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STATUS_DISPLAYED",
                    " \u041F\u043E\u043A\u0430\u0437\u0430\u043D\u043E: {0}"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_STATUS_SELECTED
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STATUS_SELECTED",
                    " \u0412\u044B\u0431\u0440\u0430\u043D\u043E: {0}"},

            // ////////////////////////////////////////////////////////////////////////////
            // Page count
            // Key: TEXT_PAGE_COUNT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_PAGE_COUNT",
                    "\u0421\u0442\u0440. {0} \u0438\u0437 {1}"},

            // ////////////////////////////////////////////////////////////////////////////
            // Table Button definition
            // Key: TEXT_GO_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_GO_BUTTON",
                    "\u0412\u044B\u043F\u043E\u043B\u043D\u0438\u0442\u044C"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_ACTIONS_GO_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_ACTIONS_GO_BUTTON",
                    "\u041F\u0435\u0440\u0435\u0439\u0442\u0438"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_OK_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_OK_BUTTON", "OK"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_CANCEL_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_CANCEL_BUTTON",
                    "\u041E\u0442\u043C\u0435\u043D\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // Selection Column Header text
            // Key: TEXT_SELECTION_COLUMN_TITLE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SELECTION_COLUMN_TITLE",
                    "\u0412\u044B\u0431\u0440\u0430\u0442\u044C"},

            // ////////////////////////////////////////////////////////////////////////////
            // No filter selection
            // Key: TEXT_NO_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NO_FILTER",
                    "\u041D\u0435\u0442"},

            // ////////////////////////////////////////////////////////////////////////////
            // String filter condition select items
            // Key: TEXT_STRINGFILTER_CONTAINS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_CONTAINS",
                    "\u0421\u043E\u0434\u0435\u0440\u0436\u0438\u0442"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_STRINGFILTER_NOT_CONTAINED
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_NOT_CONTAINED",
                    "\u041D\u0435 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u0442"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_STRINGFILTER_STARTSWITH
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_STARTSWITH",
                    "\u041D\u0430\u0447\u0438\u043D\u0430\u0435\u0442\u0441\u044F \u0441"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_STRINGFILTER_ENDSWITH
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_ENDSWITH",
                    "\u0417\u0430\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u0435\u0442\u0441\u044F \u043D\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // String filter match case check box text
            // Key: TEXT_STRINGFILTER_MATCHCASE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_MATCHCASE",
                    "\u0421 \u0443\u0447\u0435\u0442\u043E\u043C \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // String filter text field label
            // Key: TEXT_STRINGFILTER_TEXT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_TEXT",
                    "\u0422\u0435\u043A\u0441\u0442"},

            // ////////////////////////////////////////////////////////////////////////////
            // String filter condition label
            // Key: TEXT_STRINGFILTER_CONDITION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_STRINGFILTER_CONDITION",
                    "\u0423\u0441\u043B\u043E\u0432\u0438\u0435"},

            // ////////////////////////////////////////////////////////////////////////////
            // Sort Dialog label text
            // Key: TEXT_SORTDIALOG_FIRSTSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_SORT0",
                    "\u041F\u0435\u0440\u0432\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_SORTDIALOG_SECONDSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_SORT1",
                    "\u0412\u0442\u043E\u0440\u043E\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_SORTDIALOG_THIRDSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_SORT2",
                    "\u0422\u0440\u0435\u0442\u0438\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_SORTDIALOG_FOURTHSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_SORT3",
                    "\u0427\u0435\u0442\u0432\u0435\u0440\u0442\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_SORTDIALOG_FIFTHSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_SORT4",
                    "\u041F\u044F\u0442\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},

            // ////////////////////////////////////////////////////////////////////////////
            // Sort order
            // Key: TEXT_SORTDIALOG_ASCENDING
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_ASCENDING",
                    "\u041F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_SORTDIALOG_DESCENDING
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SORTDIALOG_DESCENDING",
                    "\u041F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},

            // ////////////////////////////////////////////////////////////////////////////
            // Boolean filter label
            // Key: TEXT_BOOLEANFILTER_ITEMS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_BOOLEANFILTER_ITEMS",
                    "\u041E\u0431\u044A\u0435\u043A\u0442\u044B"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_BOOLEANFILTER_TRUE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_BOOLEANFILTER_TRUE",
                    "\u041E\u0442\u043C\u0435\u0447\u0435\u043D\u043D\u044B\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u044B"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_BOOLEANFILTER_FALSE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_BOOLEANFILTER_FALSE",
                    "\u041D\u0435 \u043E\u0442\u043C\u0435\u0447\u0435\u043D\u043D\u044B\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u044B"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_BOOLEANFILTER_EITHER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_BOOLEANFILTER_EITHER",
                    "\u0412\u0441\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u044B"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_BOOLEANFILTER_TRUE_HEADER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_BOOLEANFILTER_TRUE_HEADER",
                    "\u041E\u0442\u043C\u0435\u0447\u0435\u043D\u043D\u044B\u0435"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_BOOLEANFILTER_FALSE_HEADER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_BOOLEANFILTER_FALSE_HEADER",
                    "\u041D\u0435 \u043E\u0442\u043C\u0435\u0447\u0435\u043D\u043D\u044B\u0435"},

            // ////////////////////////////////////////////////////////////////////////////
            // Number filter condition label
            // Key: TEXT_NUMBERFILTER_CONDITION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_CONDITION",
                    "\u0423\u0441\u043B\u043E\u0432\u0438\u0435"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_STARTNUMBER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_STARTNUMBER",
                    "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u044B\u0439 \u043D\u043E\u043C\u0435\u0440"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_ENDNUMBER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_ENDNUMBER",
                    "\u041A\u043E\u043D\u0435\u0447\u043D\u044B\u0439 \u043D\u043E\u043C\u0435\u0440"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_ALL_NUMBERS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_ALL_NUMBERS",
                    "\u0412\u0441\u0435 \u043D\u043E\u043C\u0435\u0440\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_LESS_THAN
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_LESS_THAN",
                    "\u041D\u043E\u043C\u0435\u0440\u0430 \u043C\u0435\u043D\u044C\u0448\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_LESS_THAN_EQUAL
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_LESS_THAN_EQUAL",
                    "\u041D\u043E\u043C\u0435\u0440\u0430, \u043C\u0435\u043D\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u044B\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_GREATER_THAN
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_GREATER_THAN",
                    "\u041D\u043E\u043C\u0435\u0440\u0430 \u0431\u043E\u043B\u044C\u0448\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_GREATER_THAN_EQUAL_TO",
                    "\u041D\u043E\u043C\u0435\u0440\u0430, \u0431\u043E\u043B\u044C\u0448\u0435 \u0438\u043B\u0438 \u0440\u0430\u0432\u043D\u044B\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_EQUAL_TO
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_EQUAL_TO",
                    "\u041D\u043E\u043C\u0435\u0440\u0430, \u0440\u0430\u0432\u043D\u044B\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_NOT_EQUAL_TO
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_NOT_EQUAL_TO",
                    "\u041D\u043E\u043C\u0435\u0440\u0430, \u043D\u0435 \u0440\u0430\u0432\u043D\u044B\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_BETWEEN
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_BETWEEN",
                    "\u041D\u043E\u043C\u0435\u0440\u0430 \u043C\u0435\u0436\u0434\u0443 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_NUMBERFILTER_BETWEEN_INCLUSIVE",
                    "\u041D\u043E\u043C\u0435\u0440\u0430 \u043C\u0435\u0436\u0434\u0443, \u0432\u043A\u043B\u044E\u0447\u0430\u044F \u0433\u0440\u0430\u043D\u0438\u0446\u044B "},

            // ////////////////////////////////////////////////////////////////////////////
            // Date filter condition label
            // Key: TEXT_DATEFILTER_CONDITION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_CONDITION",
                    "\u0423\u0441\u043B\u043E\u0432\u0438\u0435"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_STARTDATE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_STARTDATE",
                    "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u0430\u044F \u0434\u0430\u0442\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_ENDDATE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_ENDDATE",
                    "\u041A\u043E\u043D\u0435\u0447\u043D\u0430\u044F \u0434\u0430\u0442\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_STARTTIME
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_STARTTIME",
                    "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_ENDTIME
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_ENDTIME",
                    "\u041A\u043E\u043D\u0435\u0447\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_ALL_DATES
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_ALL_DATES",
                    "\u0412\u0441\u0435 \u0434\u0430\u0442\u044B"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_BEFORE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_BEFORE",
                    "\u0414\u0430\u0442\u044B \u0434\u043E "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_AFTER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_AFTER",
                    "\u0414\u0430\u0442\u044B \u043F\u043E\u0441\u043B\u0435 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_DATEFILTER_BETWEEN
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_DATEFILTER_BETWEEN",
                    "\u0414\u0430\u0442\u044B \u043C\u0435\u0436\u0434\u0443 "},

            // ////////////////////////////////////////////////////////////////////////////
            // Select Filter
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_SELECTFILTER_ITEM
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_SELECTFILTER_ITEM",
                    "\u041E\u0431\u044A\u0435\u043A\u0442"},

            // ////////////////////////////////////////////////////////////////////////////
            // Table Actions prompt text
            // Key: TEXT_TABLE_ACTIONS_LABEL
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_TABLE_ACTIONS_LABEL",
                    "--- \u0414\u0435\u0439\u0441\u0442\u0432\u0438\u044F \u043D\u0430\u0434 \u0442\u0430\u0431\u043B\u0438\u0446\u0435\u0439 ---"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_TABLE_ACTIONS_SELECT_LABEL
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_TABLE_ACTIONS_SELECT_LABEL",
                    "--- \u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435 ---"},
            // /////////////////////////////////////////////////////////////////////////////
            /* WAI ARIA SUPPORT */
            // ////////////////////////////////////////////////////////////////////////////

            /* Table Actions Select List */
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_ACTIONS
            // Key: TEXT_FDATEXT_ACTIONS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_ACTIONS",
                    "\u0421\u043F\u0438\u0441\u043E\u043A \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},
            {"TEXT_FDATEXT_ACTIONS",
                    "\u042D\u0442\u043E \u0441\u043F\u0438\u0441\u043E\u043A \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439. \u041F\u043E\u0441\u043B\u0435 \u0432\u044B\u0431\u043E\u0440\u0430 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044F \u043D\u0430\u0436\u043C\u0438\u0442\u0435 \u043A\u043D\u043E\u043F\u043A\u0443 \u0412\u044B\u043F\u043E\u043B\u043D\u0438\u0442\u044C. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_ACTIONS_GO_BUTTON
            // Key: TEXT_FDATEXT_ACTIONS_GO_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_ACTIONS_GO_BUTTON",
                    "\u041A\u043D\u043E\u043F\u043A\u0430 \u0412\u044B\u043F\u043E\u043B\u043D\u0438\u0442\u044C"},
            {"TEXT_FDATEXT_ACTIONS_GO_BUTTON",
                    "\u041D\u0430\u0436\u043C\u0438\u0442\u0435 \u044D\u0442\u0443 \u043A\u043D\u043E\u043F\u043A\u0443 \u0434\u043B\u044F \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0438\u044F \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044F, \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u043E\u0433\u043E \u0432 \u0441\u043F\u0438\u0441\u043A\u0435. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_OK_BUTTON
            // Key: TEXT_FDATEXT_OK_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_OK_BUTTON",
                    "\u041A\u043D\u043E\u043F\u043A\u0430 OK"},
            {"TEXT_FDATEXT_OK_BUTTON",
                    "\u041D\u0430\u0436\u043C\u0438\u0442\u0435 \u044D\u0442\u0443 \u043A\u043D\u043E\u043F\u043A\u0443 \u0434\u043B\u044F \u0432\u0432\u043E\u0434\u0430 \u0438 \u0441\u043E\u0445\u0440\u0430\u043D\u0435\u043D\u0438\u044F \u0434\u0430\u043D\u043D\u044B\u0445 \u0441 \u043F\u043E\u0441\u043B\u0435\u0434\u0443\u044E\u0449\u0438\u043C \u0437\u0430\u043A\u0440\u044B\u0442\u0438\u0435\u043C \u043E\u043A\u043D\u0430. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_CANCEL_BUTTON
            // Key: TEXT_FDATEXT_CANCEL_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_CANCEL_BUTTON",
                    "\u041A\u043D\u043E\u043F\u043A\u0430 \u041E\u0442\u043C\u0435\u043D\u0430"},
            {"TEXT_FDATEXT_CANCEL_BUTTON",
                    "\u041D\u0430\u0436\u043C\u0438\u0442\u0435 \u044D\u0442\u0443 \u043A\u043D\u043E\u043F\u043A\u0443 \u0434\u043B\u044F \u0437\u0430\u043A\u0440\u044B\u0442\u0438\u044F \u043E\u043A\u043D\u0430 \u0431\u0435\u0437 \u0432\u0432\u043E\u0434\u0430 \u0438 \u0441\u043E\u0445\u0440\u0430\u043D\u0435\u043D\u0438\u044F \u0434\u0430\u043D\u043D\u044B\u0445. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* String Filter Dialog Custom String Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            /* Filter Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_STRINGFILTER_MATCHCASE
            // Key: TEXT_FDATEXT_STRINGFILTER_MATCHCASE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_STRINGFILTER_MATCHCASE",
                    "\u0421 \u0443\u0447\u0435\u0442\u043E\u043C \u0440\u0435\u0433\u0438\u0441\u0442\u0440\u0430"},
            {"TEXT_FDATEXT_STRINGFILTER_MATCHCASE",
                    "\u041E\u0442\u043C\u0435\u0442\u044C\u0442\u0435 \u044D\u0442\u043E\u0442 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u044C \u0434\u043B\u044F \u0442\u043E\u0433\u043E, \u0447\u0442\u043E\u0431\u044B \u043F\u0440\u0438 \u0441\u0440\u0430\u0432\u043D\u0435\u043D\u0438\u0438 \u0443\u0447\u0438\u0442\u044B\u0432\u0430\u043B\u0441\u044F \u0440\u0435\u0433\u0438\u0441\u0442\u0440 \u0441\u0438\u043C\u0432\u043E\u043B\u043E\u0432. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_STRINGFILTER_TEXT
            // Key: TEXT_FDATEXT_STRINGFILTER_TEXT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_STRINGFILTER_TEXT",
                    "\u0422\u0435\u043A\u0441\u0442"},
            {"TEXT_FDATEXT_STRINGFILTER_TEXT",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0442\u0435\u043A\u0441\u0442, \u0447\u0438\u0441\u043B\u0430 \u0438\u043B\u0438 \u0434\u0440\u0443\u0433\u0438\u0435 \u0441\u0438\u043C\u0432\u043E\u043B\u044B, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u0434\u043E\u043B\u0436\u043D\u044B \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_STRINGFILTER_CONDITION
            // Key: TEXT_FDATEXT_STRINGFILTER_CONDITION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_STRINGFILTER_CONDITION",
                    "\u0423\u0441\u043B\u043E\u0432\u0438\u0435"},
            {"TEXT_FDATEXT_STRINGFILTER_CONDITION",
                    "\u0421\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0442\u0430\u0431\u043B\u0438\u0446\u044B \u043C\u043E\u0436\u0435\u0442 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432\u0430\u0442\u044C\u0441\u044F \u043D\u0430 \u043E\u0441\u043D\u043E\u0432\u0430\u043D\u0438\u0438 \u0434\u0430\u043D\u043D\u044B\u0445 (\u0442\u0435\u043A\u0441\u0442\u0430, \u0441\u0438\u043C\u0432\u043E\u043B\u043E\u0432 \u0438 \u0447\u0438\u0441\u0435\u043B), \u0432\u0432\u0435\u0434\u0435\u043D\u043D\u044B\u0445 \u0432 \u043F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0435\u043C \u043F\u043E\u043B\u0435, \u0430 \u0442\u0430\u043A\u0436\u0435 \u0443\u0441\u043B\u043E\u0432\u0438\u0439 \u0441\u0440\u0430\u0432\u043D\u0435\u043D\u0438\u044F (\u0441\u043E\u0434\u0435\u0440\u0436\u0438\u0442, \u043D\u0435 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u0442, \u043D\u0430\u0447\u0438\u043D\u0430\u0435\u0442\u0441\u044F \u0441, \u0437\u0430\u043A\u0430\u043D\u0447\u0438\u0432\u0430\u0435\u0442\u0441\u044F \u043D\u0430). \u043D\u0430\u043F\u0440\u0438\u043C\u0435\u0440, \u0432\u044B \u043C\u043E\u0436\u0435\u0442\u0435 \u0432\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440 \u0442\u043E\u043B\u044C\u043A\u043E \u0444\u0430\u043C\u0438\u043B\u0438\u0439, \u043D\u0430\u0447\u0438\u043D\u0430\u044E\u0449\u0438\u0445\u0441\u044F \u0441 \u0431\u0443\u043A\u0432\u044B \u0410. "},
            // ////////////////////////////////////////////////////////////////////////////
            /* Sort Dialog Custom String Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            /* Sort Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SORTDIALOG_FIRSTSORT
            // Key: TEXT_FDATEXT_SORTDIALOG_FIRSTSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SORTDIALOG_SORT0",
                    "\u041F\u0435\u0440\u0432\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_SORTDIALOG_SORT0",
                    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u043F\u0435\u0440\u0432\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SORTDIALOG_SECONDSORT
            // Key: TEXT_FDATEXT_SORTDIALOG_SECONDSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SORTDIALOG_SORT1",
                    "\u0412\u0442\u043E\u0440\u043E\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_SORTDIALOG_SORT1",
                    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u044D\u0442\u043E\u0442 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u044C, \u0435\u0441\u043B\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u043D\u0435\u0441\u043A\u043E\u043B\u044C\u043A\u0438\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. \u041F\u043E\u0441\u043B\u0435 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u043F\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C \u043F\u0435\u0440\u0432\u043E\u0433\u043E \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0431\u0443\u0434\u0435\u0442 \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0434\u043E\u043F\u043E\u043B\u043D\u0438\u0442\u0435\u043B\u044C\u043D\u044B\u043C \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SORTDIALOG_THIRDSORT
            // Key: TEXT_FDATEXT_SORTDIALOG_THIRDSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SORTDIALOG_SORT2",
                    "\u0422\u0440\u0435\u0442\u0438\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_SORTDIALOG_SORT2",
                    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u044D\u0442\u043E\u0442 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u044C, \u0435\u0441\u043B\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u043D\u0435\u0441\u043A\u043E\u043B\u044C\u043A\u0438\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. \u041F\u043E\u0441\u043B\u0435 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u043F\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C \u043F\u0435\u0440\u0432\u043E\u0433\u043E \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0431\u0443\u0434\u0435\u0442 \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0434\u043E\u043F\u043E\u043B\u043D\u0438\u0442\u0435\u043B\u044C\u043D\u044B\u043C \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SORTDIALOG_FOURTHSORT
            // Key: TEXT_FDATEXT_SORTDIALOG_FOURTHSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SORTDIALOG_SORT3",
                    "\u0427\u0435\u0442\u0432\u0435\u0440\u0442\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_SORTDIALOG_SORT3",
                    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u044D\u0442\u043E\u0442 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u044C, \u0435\u0441\u043B\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u043D\u0435\u0441\u043A\u043E\u043B\u044C\u043A\u0438\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. \u041F\u043E\u0441\u043B\u0435 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u043F\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C \u043F\u0435\u0440\u0432\u043E\u0433\u043E \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0431\u0443\u0434\u0435\u0442 \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0434\u043E\u043F\u043E\u043B\u043D\u0438\u0442\u0435\u043B\u044C\u043D\u044B\u043C \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SORTDIALOG_FIFTHSORT
            // Key: TEXT_FDATEXT_SORTDIALOG_FIFTHSORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SORTDIALOG_SORT4",
                    "\u041F\u044F\u0442\u044B\u0439 \u0441\u0442\u043E\u043B\u0431\u0435\u0446 \u0434\u043B\u044F \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_SORTDIALOG_SORT4",
                    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u044D\u0442\u043E\u0442 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u044C, \u0435\u0441\u043B\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u043D\u0435\u0441\u043A\u043E\u043B\u044C\u043A\u0438\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. \u041F\u043E\u0441\u043B\u0435 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u043F\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C \u043F\u0435\u0440\u0432\u043E\u0433\u043E \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0431\u0443\u0434\u0435\u0442 \u0432\u044B\u043F\u043E\u043B\u043D\u0435\u043D\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0434\u043E\u043F\u043E\u043B\u043D\u0438\u0442\u0435\u043B\u044C\u043D\u044B\u043C \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u043C \u0441\u0442\u043E\u043B\u0431\u0446\u0430\u043C. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Custom String Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SORTDIALOG_SORTORDER
            // Key: TEXT_FDATEXT_SORTDIALOG_SORTORDER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SORTDIALOG_SORTORDER",
                    "\u041F\u043E\u0440\u044F\u0434\u043E\u043A \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_SORTDIALOG_SORTORDER",
                    "\u0412\u044B\u0431\u0435\u0440\u0438\u0442\u0435 \u043F\u043E\u0440\u044F\u0434\u043E\u043A \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0439. \u0412\u043E\u0437\u043C\u043E\u0436\u043D\u0430 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E \u0438 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Boolean Filter Dialog Custom String Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            /* Filter Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_BOOLEANFILTER_ITEMS
            // Key: TEXT_FDATEXT_BOOLEANFILTER_ITEMS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_BOOLEANFILTER_ITEMS",
                    "\u041E\u0431\u044A\u0435\u043A\u0442\u044B"},
            {"TEXT_FDATEXT_BOOLEANFILTER_ITEMS",
                    "\u0424\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u044F \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u0438 \u043F\u043E \u0434\u0430\u043D\u043D\u043E\u043C\u0443 \u0441\u0442\u043E\u043B\u0431\u0446\u0443 \u043F\u0443\u0442\u0435\u043C \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u044F \u0442\u043E\u043B\u044C\u043A\u043E \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0445 \u0438\u043B\u0438 \u0442\u043E\u043B\u044C\u043A\u043E \u043D\u0435 \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u044B\u0445 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432. \u0412\u044B \u0442\u0430\u043A\u0436\u0435 \u043C\u043E\u0436\u0435\u0442\u0435 \u0432\u044B\u0431\u0440\u0430\u0442\u044C \u0432\u0441\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u044B, \u043D\u043E \u044D\u0442\u0430 \u043E\u043F\u0446\u0438\u044F \u043D\u0435 \u0432\u044B\u043F\u043E\u043B\u043D\u044F\u0435\u0442 \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u044E \u0434\u0430\u043D\u043D\u044B\u0445 \u0442\u0430\u0431\u043B\u0438\u0446\u044B. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SELECTFILTER_ITEM
            // Key: TEXT_FDATEXT_SELECTFILTER_ITEM
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SELECTFILTER_ITEM",
                    "\u041E\u0431\u044A\u0435\u043A\u0442"},
            {"TEXT_FDATEXT_SELECTFILTER_ITEM",
                    "\u0424\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u044F \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u0438 \u043F\u043E \u0434\u0430\u043D\u043D\u043E\u043C\u0443 \u0441\u0442\u043E\u043B\u0431\u0446\u0443 \u043F\u0443\u0442\u0435\u043C \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u044F \u0442\u043E\u043B\u044C\u043A\u043E \u043E\u0434\u043D\u043E\u0433\u043E \u043E\u0431\u044A\u0435\u043A\u0442\u0430, \u0432\u044B\u0431\u0440\u0430\u043D\u043D\u043E\u0433\u043E \u0432 \u0441\u043F\u0438\u0441\u043A\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Number Filter Dialog Custom String Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            /* Filter Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER
            // Key: TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_NUMBERFILTER_STARTNUMBER",
                    "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u044B\u0439 \u043D\u043E\u043C\u0435\u0440"},
            {"TEXT_FDATEXT_NUMBERFILTER_STARTNUMBER",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043D\u043E\u043C\u0435\u0440, \u043A\u043E\u0442\u043E\u0440\u044B\u0439 \u0434\u043E\u043B\u0436\u0435\u043D \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER
            // Key: TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_NUMBERFILTER_ENDNUMBER",
                    "\u041A\u043E\u043D\u0435\u0447\u043D\u044B\u0439 \u043D\u043E\u043C\u0435\u0440"},
            {"TEXT_FDATEXT_NUMBERFILTER_ENDNUMBER",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u043D\u043E\u043C\u0435\u0440, \u043A\u043E\u0442\u043E\u0440\u044B\u0439 \u0434\u043E\u043B\u0436\u0435\u043D \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* String Items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_NUMBERFILTER_CONDITION
            // Key: TEXT_FDATEXT_NUMBERFILTER_CONDITION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_NUMBERFILTER_CONDITION",
                    "\u0423\u0441\u043B\u043E\u0432\u0438\u0435"},
            {"TEXT_FDATEXT_NUMBERFILTER_CONDITION",
                    "\u041F\u0440\u0438 \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435 \u043C\u043E\u0433\u0443\u0442 \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0430\u0442\u044C\u0441\u044F \u0432\u0441\u0435 \u0447\u0438\u0441\u043B\u0430 \u0438\u043B\u0438 \u0442\u043E\u043B\u044C\u043A\u043E \u0442\u0435, \u043A\u043E\u0442\u043E\u0440\u044B\u0435 \u043C\u0435\u043D\u044C\u0448\u0435 \u0438\u043B\u0438 \u0431\u043E\u043B\u044C\u0448\u0435 \u0437\u0430\u0434\u0430\u043D\u043D\u043E\u0433\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F, \u0440\u0430\u0432\u043D\u044B \u0438\u043B\u0438 \u043D\u0435 \u0440\u0430\u0432\u043D\u044B \u0437\u0430\u0434\u0430\u043D\u043D\u043E\u043C\u0443 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044E, \u043B\u0438\u0431\u043E \u043B\u0435\u0436\u0430\u0442 \u043C\u0435\u0436\u0434\u0443 \u0434\u0432\u0443\u043C\u044F \u0443\u043A\u0430\u0437\u0430\u043D\u043D\u044B\u043C\u0438 \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u044F\u043C\u0438. \u041D\u0430\u043F\u0440\u0438\u043C\u0435\u0440, \u0432\u044B \u043C\u043E\u0436\u0435\u0442\u0435 \u0432\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440 \u0442\u043E\u043B\u044C\u043A\u043E \u0447\u0438\u0441\u0435\u043B \u043E\u0442 1 \u0434\u043E 5. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_DATEFILTER_STARTDATE
            // Key: TEXT_FDATEXT_DATEFILTER_STARTDATE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_DATEFILTER_STARTDATE",
                    "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u0430\u044F \u0434\u0430\u0442\u0430"},
            {"TEXT_FDATEXT_DATEFILTER_STARTDATE",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0434\u0430\u0442\u0443, \u043A\u043E\u0442\u043E\u0440\u0430\u044F \u0434\u043E\u043B\u0436\u043D\u0430 \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. \u041F\u0440\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E\u0441\u0442\u0438 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u0437\u043D\u0430\u0447\u043A\u0435 \u043A\u0430\u043B\u0435\u043D\u0434\u0430\u0440\u044F. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_DATEFILTER_ENDDATE
            // Key: TEXT_FDATEXT_DATEFILTER_ENDDATE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_DATEFILTER_ENDDATE",
                    "\u041A\u043E\u043D\u0435\u0447\u043D\u0430\u044F \u0434\u0430\u0442\u0430"},
            {"TEXT_FDATEXT_DATEFILTER_ENDDATE",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0434\u0430\u0442\u0443, \u043A\u043E\u0442\u043E\u0440\u0430\u044F \u0434\u043E\u043B\u0436\u043D\u0430 \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. \u041F\u0440\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E\u0441\u0442\u0438 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u0437\u043D\u0430\u0447\u043A\u0435 \u043A\u0430\u043B\u0435\u043D\u0434\u0430\u0440\u044F. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_DATEFILTER_STARTTIME
            // Key: TEXT_FDATEXT_DATEFILTER_STARTTIME
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_DATEFILTER_STARTTIME",
                    "\u041D\u0430\u0447\u0430\u043B\u044C\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F"},
            {"TEXT_FDATEXT_DATEFILTER_STARTTIME",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0432\u0440\u0435\u043C\u044F, \u043A\u043E\u0442\u043E\u0440\u043E\u0435 \u0434\u043E\u043B\u0436\u043D\u043E \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. \u041F\u0440\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E\u0441\u0442\u0438 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u0437\u043D\u0430\u0447\u043A\u0435 \u0447\u0430\u0441\u043E\u0432. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_DATEFILTER_ENDTIME
            // Key: TEXT_FDATEXT_DATEFILTER_ENDTIME
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_DATEFILTER_ENDTIME",
                    "\u041A\u043E\u043D\u0435\u0447\u043D\u043E\u0435 \u0432\u0440\u0435\u043C\u044F"},
            {"TEXT_FDATEXT_DATEFILTER_ENDTIME",
                    "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0432\u0440\u0435\u043C\u044F, \u043A\u043E\u0442\u043E\u0440\u043E\u0435 \u0434\u043E\u043B\u0436\u043D\u043E \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0442\u044C\u0441\u044F \u0434\u043B\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0446\u0438\u0438 \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. \u041F\u0440\u0438 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E\u0441\u0442\u0438 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u0437\u043D\u0430\u0447\u043A\u0435 \u0447\u0430\u0441\u043E\u0432. "},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_DATEFILTER_CONDITION
            // Key: TEXT_FDATEXT_DATEFILTER_CONDITION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_DATEFILTER_CONDITION",
                    "\u0423\u0441\u043B\u043E\u0432\u0438\u0435"},
            {"TEXT_FDATEXT_DATEFILTER_CONDITION",
                    "\u0412\u044B \u043C\u043E\u0436\u0435\u0442\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432\u0430\u0442\u044C \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0435 \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435, \u0432\u043A\u043B\u044E\u0447\u0430\u044F \u0432\u0441\u0435 \u0434\u0430\u0442\u044B, \u0442\u043E\u043B\u044C\u043A\u043E \u0434\u0430\u0442\u044B \u0434\u043E \u0443\u043A\u0430\u0437\u0430\u043D\u043D\u043E\u0433\u043E \u043C\u043E\u043C\u0435\u043D\u0442\u0430 \u0438\u043B\u0438 \u0434\u0430\u0442\u044B \u043F\u043E\u0441\u043B\u0435 \u0443\u043A\u0430\u0437\u0430\u043D\u043D\u043E\u0433\u043E \u043C\u043E\u043C\u0435\u043D\u0442\u0430, \u043B\u0438\u0431\u043E \u0434\u0430\u0442\u044B, \u043B\u0435\u0436\u0430\u0449\u0438\u0435 \u043C\u0435\u0436\u0434\u0443 \u0434\u0432\u0443\u043C\u044F \u0437\u0430\u0434\u0430\u043D\u043D\u044B\u043C\u0438 \u043C\u043E\u043C\u0435\u043D\u0442\u0430\u043C\u0438 \u0432\u0440\u0435\u043C\u0435\u043D\u0438. \u041D\u0430\u043F\u0440\u0438\u043C\u0435\u0440, \u0432\u044B \u043C\u043E\u0436\u0435\u0442\u0435 \u0432\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440 \u0442\u043E\u043B\u044C\u043A\u043E \u0434\u0430\u043D\u043D\u044B\u0445, \u043F\u043E\u043B\u0443\u0447\u0435\u043D\u043D\u044B\u0445 \u043C\u0435\u0436\u0434\u0443 1 \u0438 3 \u0438\u044E\u043B\u044F. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Previous Page Command Item */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_PREVIOUS
            // Key: TEXT_FDATEXT_PREVIOUS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_PREVIOUS",
                    "\u041F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0430\u044F \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0430"},
            {"TEXT_FDATEXT_PREVIOUS",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0430 \u043F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0435\u0433\u043E \u043D\u0430\u0431\u043E\u0440\u0430 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Gotos Page Command Item */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_PAGE_ENTRY
            // Key: TEXT_FDATEXT_PAGE_ENTRY
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_PAGE_ENTRY",
                    "\u0421\u0442\u0440\u0430\u043D\u0438\u0446\u0430"},
            {"TEXT_FDATEXT_PAGE_ENTRY",
                    "\u0414\u043B\u044F \u043F\u0435\u0440\u0435\u0445\u043E\u0434\u0430 \u043A \u043A\u0430\u043A\u043E\u0439-\u043B\u0438\u0431\u043E \u043A\u043E\u043D\u043A\u0440\u0435\u0442\u043D\u043E\u0439 \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B \u0432\u0432\u0435\u0434\u0438\u0442\u0435 \u0432 \u044D\u0442\u043E\u043C \u043F\u043E\u043B\u0435 \u043D\u043E\u043C\u0435\u0440 \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u044B. \u041F\u043E\u0441\u043B\u0435 \u0432\u0432\u043E\u0434\u0430 \u043D\u043E\u043C\u0435\u0440\u0430 \u043D\u0430\u0436\u043C\u0438\u0442\u0435 \u043A\u043D\u043E\u043F\u043A\u0443 \u041F\u0435\u0440\u0435\u0439\u0442\u0438. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* GotoPage Button Command Item */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_PAGE_GO_BUTTON
            // Key: TEXT_FDATEXT_PAGE_GO_BUTTON
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_PAGE_GO_BUTTON",
                    "\u041A\u043D\u043E\u043F\u043A\u0430 \u041F\u0435\u0440\u0435\u0439\u0442\u0438"},
            {"TEXT_FDATEXT_PAGE_GO_BUTTON",
                    "\u041D\u0430\u0436\u043C\u0438\u0442\u0435 \u044D\u0442\u0443 \u043A\u043D\u043E\u043F\u043A\u0443 \u0434\u043B\u044F \u043F\u0435\u0440\u0435\u0445\u043E\u0434\u0430 \u043A \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0435, \u043D\u043E\u043C\u0435\u0440 \u043A\u043E\u0442\u043E\u0440\u043E\u0439 \u0443\u043A\u0430\u0437\u0430\u043D \u0432 \u043F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0435\u043C \u043F\u043E\u043B\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Next Page Command Item */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_NEXT
            // Key: TEXT_FDATEXT_NEXT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_NEXT",
                    "\u0421\u043B\u0435\u0434\u0443\u044E\u0449\u0430\u044F \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0430"},
            {"TEXT_FDATEXT_NEXT",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u043F\u0440\u043E\u0441\u043C\u043E\u0442\u0440\u0430 \u0441\u043B\u0435\u0434\u0443\u044E\u0449\u0435\u0433\u043E \u043D\u0430\u0431\u043E\u0440\u0430 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Multiple and Single Selection Menu Items*/
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SINGLE_SELECTION
            // Key: TEXT_FDATEXT_SINGLE_SELECTION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SINGLE_SELECTION",
                    "\u0420\u0430\u0434\u0438\u043E\u043A\u043D\u043E\u043F\u043A\u0430 \u0434\u043B\u044F \u0432\u044B\u0431\u043E\u0440\u0430 \u043E\u0434\u0438\u043D\u043E\u0447\u043D\u043E\u0433\u043E \u043E\u0431\u044A\u0435\u043A\u0442\u0430"},
            {"TEXT_FDATEXT_SINGLE_SELECTION",
                    "\u0414\u043B\u044F \u0432\u044B\u0431\u043E\u0440\u0430 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u0440\u0430\u0434\u0438\u043E\u043A\u043D\u043E\u043F\u043A\u0435. \u041C\u043E\u0436\u043D\u043E \u0432\u044B\u0431\u0440\u0430\u0442\u044C \u0442\u043E\u043B\u044C\u043A\u043E \u043E\u0434\u0438\u043D \u043E\u0431\u044A\u0435\u043A\u0442. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_MULTIPLE_SELECTION
            // Key: TEXT_FDATEXT_MULTIPLE_SELECTION
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_MULTIPLE_SELECTION",
                    "\u041F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u0438 \u0434\u043B\u044F \u0432\u044B\u0431\u043E\u0440\u0430 \u043D\u0435\u0441\u043A\u043E\u043B\u044C\u043A\u0438\u0445 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432"},
            {"TEXT_FDATEXT_MULTIPLE_SELECTION",
                    "\u0414\u043B\u044F \u0432\u044B\u0431\u043E\u0440\u0430 \u043E\u0431\u044A\u0435\u043A\u0442\u0430 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u0435. \u041C\u043E\u0436\u043D\u043E \u0432\u044B\u0431\u0440\u0430\u0442\u044C \u043D\u0435\u0441\u043A\u043E\u043B\u044C\u043A\u043E \u043F\u0435\u0440\u0435\u043A\u043B\u044E\u0447\u0430\u0442\u0435\u043B\u0435\u0439. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Click-to-select-all and Click-to-deselect-all menu items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SELECT_ALL
            // Key: TEXT_FDATEXT_SELECT_ALL
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SELECT_ALL",
                    "\u0412\u044B\u0431\u0440\u0430\u0442\u044C \u0432\u0441\u0435"},
            {"TEXT_FDATEXT_SELECT_ALL",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0432\u044B\u0431\u043E\u0440\u0430 \u0432\u0441\u0435\u0445 \u043F\u0435\u0440\u0435\u0447\u0438\u0441\u043B\u0435\u043D\u043D\u044B\u0445 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_DESELECT_ALL
            // Key: TEXT_FDATEXT_DESELECT_ALL
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_DESELECT_ALL",
                    "\u041E\u0442\u043C\u0435\u043D\u0438\u0442\u044C \u0432\u044B\u0431\u043E\u0440 \u0432\u0441\u0435\u0445"},
            {"TEXT_FDATEXT_DESELECT_ALL",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u043E\u0442\u043C\u0435\u043D\u044B \u0432\u044B\u0431\u043E\u0440\u0430 \u0432\u0441\u0435\u0445 \u043F\u0435\u0440\u0435\u0447\u0438\u0441\u043B\u0435\u043D\u043D\u044B\u0445 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Show filter row and Hide Filter row menu items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_SHOW_FILTER_ROW
            // Key: TEXT_FDATEXT_SHOW_FILTER_ROW
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_SHOW_FILTER_ROW",
                    "\u041F\u043E\u043A\u0430\u0437\u0430\u0442\u044C \u0441\u0442\u0440\u043E\u043A\u0443 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432"},
            {"TEXT_FDATEXT_SHOW_FILTER_ROW",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0434\u043E\u0431\u0430\u0432\u043B\u0435\u043D\u0438\u044F \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0443 \u0441\u0442\u0440\u043E\u043A\u0438, \u043F\u043E\u0437\u0432\u043E\u043B\u044F\u044E\u0449\u0435\u0439 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432\u0430\u0442\u044C \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B. \u0424\u0438\u043B\u044C\u0442\u0440\u044B \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0430\u044E\u0442\u0441\u044F \u043F\u043E\u0434 \u0441\u043E\u043E\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044E\u0449\u0438\u043C\u0438 \u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043A\u0430\u043C\u0438 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432. \u041F\u0435\u0440\u0432\u043E\u043D\u0430\u0447\u0430\u043B\u044C\u043D\u043E \u0432\u0441\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u044B \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D\u044B, \u043E \u0447\u0435\u043C \u0441\u0432\u0438\u0434\u0435\u0442\u0435\u043B\u044C\u0441\u0442\u0432\u0443\u0435\u0442 \u0441\u0441\u044B\u043B\u043A\u0430 \u041D\u0435\u0442. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_HIDE_FILTER_ROW
            // Key: TEXT_FDATEXT_HIDE_FILTER_ROW
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_HIDE_FILTER_ROW",
                    "\u0421\u043A\u0440\u044B\u0442\u044C \u0441\u0442\u0440\u043E\u043A\u0443 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432"},
            {"TEXT_FDATEXT_HIDE_FILTER_ROW",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0443\u0434\u0430\u043B\u0435\u043D\u0438\u044F \u0438\u0437 \u0442\u0430\u0431\u043B\u0438\u0446\u044B \u0441\u0442\u0440\u043E\u043A\u0438, \u043F\u043E\u0437\u0432\u043E\u043B\u044F\u044E\u0449\u0435\u0439 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432\u0430\u0442\u044C \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B. \u0424\u0438\u043B\u044C\u0442\u0440\u044B \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0430\u044E\u0442\u0441\u044F \u043F\u043E\u0434 \u0441\u043E\u043E\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044E\u0449\u0438\u043C\u0438 \u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043A\u0430\u043C\u0438 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432. \u041F\u0435\u0440\u0432\u043E\u043D\u0430\u0447\u0430\u043B\u044C\u043D\u043E \u0432\u0441\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u044B \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D\u044B, \u043E \u0447\u0435\u043C \u0441\u0432\u0438\u0434\u0435\u0442\u0435\u043B\u044C\u0441\u0442\u0432\u0443\u0435\u0442 \u0441\u0441\u044B\u043B\u043A\u0430 \u041D\u0435\u0442. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Edit Filter and Unapply Filter menu items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_EDIT_FILTER
            // Key: TEXT_FDATEXT_EDIT_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_EDIT_FILTER",
                    "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u0430"},
            {"TEXT_FDATEXT_EDIT_FILTER",
                    "\u0423\u0441\u0442\u0430\u043D\u043E\u0432\u043B\u0435\u043D\u043D\u044B\u0435 \u0434\u043B\u044F \u0440\u0430\u0437\u043B\u0438\u0447\u043D\u044B\u0445 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432 \u0444\u0438\u043B\u044C\u0442\u0440\u044B \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0430\u044E\u0442\u0441\u044F \u0432 \u0437\u0430\u0433\u043E\u043B\u043E\u0432\u043A\u0430\u0445 \u044D\u0442\u0438\u0445 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432. \u041F\u0435\u0440\u0432\u043E\u043D\u0430\u0447\u0430\u043B\u044C\u043D\u043E \u0432\u0441\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u044B \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D\u044B (\u0432\u044B\u0431\u0440\u0430\u043D\u043E \u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435 \u041D\u0435\u0442). \u0414\u043B\u044F \u043D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438 \u0444\u0438\u043B\u044C\u0442\u0440\u0430 \u043A\u0430\u043A\u043E\u0433\u043E-\u043B\u0438\u0431\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u043F\u043E\u043B\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u0430 \u044D\u0442\u043E\u0433\u043E \u0441\u0442\u043E\u043B\u0431\u0446\u0430. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_APPLY_FILTER
            // Key: TEXT_FDATEXT_APPLY_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_APPLY_FILTER",
                    "\u0424\u0438\u043B\u044C\u0442\u0440 \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D"},
            {"TEXT_FDATEXT_APPLY_FILTER",
                    "\u042D\u0442\u043E\u0442 \u0437\u043D\u0430\u0447\u043E\u043A \u0443\u043A\u0430\u0437\u044B\u0432\u0430\u0435\u0442, \u0447\u0442\u043E \u0444\u0438\u043B\u044C\u0442\u0440 \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D, \u0442.\u0435. \u043E\u043D \u043E\u043F\u0440\u0435\u0434\u0435\u043B\u0435\u043D, \u043D\u043E \u0432 \u0434\u0430\u043D\u043D\u044B\u0439 \u043C\u043E\u043C\u0435\u043D\u0442 \u043D\u0435 \u043F\u0440\u0438\u043C\u0435\u043D\u044F\u0435\u0442\u0441\u044F. \u0414\u043B\u044F \u0430\u043A\u0442\u0438\u0432\u0430\u0446\u0438\u0438 \u0444\u0438\u043B\u044C\u0442\u0440\u0430 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_UNAPPLY_FILTER
            // Key: TEXT_FDATEXT_UNAPPLY_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_UNAPPLY_FILTER",
                    "\u0424\u0438\u043B\u044C\u0442\u0440 \u0432\u043A\u043B\u044E\u0447\u0435\u043D"},
            {"TEXT_FDATEXT_UNAPPLY_FILTER",
                    "\u042D\u0442\u043E \u0437\u043D\u0430\u0447\u043E\u043A \u043F\u043E\u043A\u0430\u0437\u0430\u043D \u0432 \u0442\u043E\u043C \u0441\u043B\u0443\u0447\u0430\u0435, \u0435\u0441\u043B\u0438 \u0444\u0438\u043B\u044C\u0442\u0440 \u0430\u043A\u0442\u0438\u0432\u0435\u043D. \u0424\u0438\u043B\u044C\u0442\u0440 \u043F\u043E\u0437\u0432\u043E\u043B\u044F\u0435\u0442 \u043F\u043E\u043B\u0443\u0447\u0438\u0442\u044C \u043D\u0430\u0441\u0442\u0440\u043E\u0435\u043D\u043D\u043E\u0435 \u043F\u0440\u0435\u0434\u0441\u0442\u0430\u0432\u043B\u0435\u043D\u0438\u0435 \u0441\u043F\u0438\u0441\u043A\u0430 \u043E\u0431\u044A\u0435\u043A\u0442\u043E\u0432. \u0414\u043B\u044F \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Reapply filter and Clear filter menu items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_RECYCLE_FILTER
            // Key: TEXT_FDATEXT_RECYCLE_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_RECYCLE_FILTER",
                    "\u041E\u0431\u043D\u043E\u0432\u0438\u0442\u044C \u0444\u0438\u043B\u044C\u0442\u0440"},
            {"TEXT_FDATEXT_RECYCLE_FILTER",
                    "\u0414\u0430\u043D\u043D\u044B\u0435 \u0432 \u0441\u0442\u043E\u043B\u0431\u0446\u0435 \u0431\u044B\u043B\u0438 \u043E\u0431\u043D\u043E\u0432\u043B\u0435\u043D\u044B, \u043F\u043E\u044D\u0442\u043E\u043C\u0443 \u043D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E \u043F\u043E\u0432\u0442\u043E\u0440\u0438\u0442\u044C \u043F\u0440\u0438\u043C\u0435\u043D\u0435\u043D\u0438\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u0430. \u0414\u043B\u044F \u043F\u043E\u0432\u0442\u043E\u0440\u043D\u043E\u0433\u043E \u043F\u0440\u0438\u043C\u0435\u043D\u0435\u043D\u0438\u044F \u0444\u0438\u043B\u044C\u0442\u0440\u0430 \u043A \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u043C\u0443 \u0441\u0442\u043E\u043B\u0431\u0446\u0430 \u0449\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_CLEAR_FILTERS
            // Key: TEXT_FDATEXT_CLEAR_FILTERS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_CLEAR_FILTERS",
                    "\u041E\u0447\u0438\u0441\u0442\u0438\u0442\u044C \u0432\u0441\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u044B"},
            {"TEXT_FDATEXT_CLEAR_FILTERS",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0443\u0434\u0430\u043B\u0435\u043D\u0438\u044F \u0432\u0441\u0435\u0445 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432. \u041F\u0440\u0438 \u044D\u0442\u043E\u043C \u0432\u0441\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u044B \u0431\u0443\u0434\u0443\u0442 \u0432\u043E\u0437\u0432\u0440\u0430\u0449\u0435\u043D\u044B \u0432 \u043F\u0435\u0440\u0432\u043E\u043D\u0430\u0447\u0430\u043B\u044C\u043D\u043E\u0435 \u0441\u043E\u0441\u0442\u043E\u044F\u043D\u0438\u0435 (\u0437\u043D\u0430\u0447\u0435\u043D\u0438\u0435 \u041D\u0435\u0442). "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Edit sort and Clear sort menu items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_CLEAR_SORTS
            // Key: TEXT_FDATEXT_CLEAR_SORTS
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_CLEAR_SORTS",
                    "\u041E\u0447\u0438\u0441\u0442\u0438\u0442\u044C \u0432\u0441\u0435 \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u044B \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_CLEAR_SORTS",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u043E\u0447\u0438\u0441\u0442\u043A\u0438 \u0432\u0441\u0435\u0445 \u043D\u0430\u0441\u0442\u0440\u043E\u0435\u043D\u043D\u044B\u0445 \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u043E\u0432 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Sort dialog menu item */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_EDIT_SORT
            // Key: TEXT_FDATEXT_EDIT_SORT
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_EDIT_SORT",
                    "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u044B \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            {"TEXT_FDATEXT_EDIT_SORT",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0438\u0437\u043C\u0435\u043D\u0435\u043D\u0438\u044F \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u043E\u0432 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432. "},

            // ////////////////////////////////////////////////////////////////////////////
            /* Collapse table and Expand table menu items */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_COLLAPSE_TABLE
            // Key: TEXT_FDATEXT_COLLAPSE_TABLE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_COLLAPSE_TABLE",
                    "\u0421\u0432\u0435\u0440\u043D\u0443\u0442\u044C \u0442\u0430\u0431\u043B\u0438\u0446\u0443"},
            {"TEXT_FDATEXT_COLLAPSE_TABLE",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435, \u0447\u0442\u043E\u0431\u044B \u0441\u043A\u0440\u044B\u0442\u044C \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0435 \u0442\u0430\u0431\u043B\u0438\u0446\u044B. \u0417\u0430\u0433\u043E\u043B\u043E\u0432\u043A\u0438 \u0441\u0442\u043E\u043B\u0431\u0446\u043E\u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u044B, \u0430 \u0442\u0430\u043A\u0436\u0435 \u0441\u0442\u0440\u043E\u043A\u0438 \u0441 \u0438\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u0435\u0439 \u043E \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0435 \u0438 \u0444\u0438\u043B\u044C\u0442\u0440\u0430\u0445 \u043F\u043E-\u043F\u0440\u0435\u0436\u043D\u0435\u043C\u0443 \u0431\u0443\u0434\u0443\u0442 \u043F\u043E\u043A\u0430\u0437\u0430\u043D\u044B. "},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: TEXT_FDATITLE_EXPAND_TABLE
            // Key: TEXT_FDATEXT_EXPAND_TABLE
            // ////////////////////////////////////////////////////////////////////////////
            {"TEXT_FDATITLE_EXPAND_TABLE",
                    "\u0420\u0430\u0437\u0432\u0435\u0440\u043D\u0443\u0442\u044C \u0442\u0430\u0431\u043B\u0438\u0446\u0443"},
            {"TEXT_FDATEXT_EXPAND_TABLE",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u043E\u0442\u043E\u0431\u0440\u0430\u0436\u0435\u043D\u0438\u044F \u0441\u043E\u0434\u0435\u0440\u0436\u0438\u043C\u043E\u0433\u043E \u0442\u0430\u0431\u043B\u0438\u0446\u044B. "},
            {"TEXT_FDATITLE_SHOW_ACTION_BAR",
                    "\u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0430\u043D\u0435\u043B\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},
            {"TEXT_FDATEXT_SHOW_ACTION_BAR",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0432\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u044F \u0432\u0441\u0442\u0440\u043E\u0435\u043D\u043D\u043E\u0439 \u043F\u0430\u043D\u0435\u043B\u0438 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},
            {"TEXT_FDATITLE_HIDE_ACTION_BAR",
                    "\u0412\u044B\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0430\u043D\u0435\u043B\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},
            {"TEXT_FDATEXT_HIDE_ACTION_BAR",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D\u0438\u044F \u0432\u0441\u0442\u0440\u043E\u0435\u043D\u043D\u043E\u0439 \u043F\u0430\u043D\u0435\u043B\u0438 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},
            {"TEXT_FDATITLE_CLOSE_ACTION_BAR",
                    "\u0417\u0430\u043A\u0440\u044B\u0442\u044C \u043F\u0430\u043D\u0435\u043B\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},
            {"TEXT_FDATEXT_CLOSE_ACTION_BAR",
                    "\u0429\u0435\u043B\u043A\u043D\u0438\u0442\u0435 \u043D\u0430 \u044D\u0442\u043E\u043C \u0437\u043D\u0430\u0447\u043A\u0435 \u0434\u043B\u044F \u0437\u0430\u043A\u0440\u044B\u0442\u0438\u044F \u0432\u0441\u0442\u0440\u043E\u0435\u043D\u043D\u043E\u0439 \u043F\u0430\u043D\u0435\u043B\u0438 \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439 \u0432 \u0442\u0430\u0431\u043B\u0438\u0446\u0435. "},
            // ////////////////////////////////////////////////////////////////////////////
            /* Caption Strings */
            // ////////////////////////////////////////////////////////////////////////////

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_PREVIOUS
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_PREVIOUS",
                    "\u041F\u0440\u0435\u0434\u044B\u0434\u0443\u0449\u0430\u044F \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0430"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_NEXT
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_NEXT",
                    "\u0421\u043B\u0435\u0434\u0443\u044E\u0449\u0430\u044F \u0441\u0442\u0440\u0430\u043D\u0438\u0446\u0430"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_RADIO_ON
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_RADIO_ON",
                    "\u0412\u044B\u0431\u0440\u0430\u043D\u043E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_RADIO_OFF
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_RADIO_OFF",
                    "\u041D\u0435 \u0432\u044B\u0431\u0440\u0430\u043D\u043E"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SELECT_ON
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SELECT_ON",
                    "\u0412\u044B\u0431\u0440\u0430\u043D\u043E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SELECT_OFF
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SELECT_OFF",
                    "\u041D\u0435 \u0432\u044B\u0431\u0440\u0430\u043D\u043E"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_BOOLEAN_FALSE
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_BOOLEAN_FALSE",
                    "False"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_BOOLEAN_TRUE
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_BOOLEAN_TRUE",
                    "True"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SELECT_ALL
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SELECT_ALL",
                    "\u0412\u044B\u0431\u0440\u0430\u0442\u044C \u0432\u0441\u0435"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_DESELECT_ALL
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_DESELECT_ALL",
                    "\u041E\u0442\u043C\u0435\u043D\u0438\u0442\u044C \u0432\u044B\u0431\u043E\u0440 \u0432\u0441\u0435\u0445"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SHOW_FILTER_ROW
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SHOW_FILTER_ROW",
                    "\u041F\u043E\u043A\u0430\u0437\u0430\u0442\u044C \u0441\u0442\u0440\u043E\u043A\u0443 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_HIDE_FILTER_ROW
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_HIDE_FILTER_ROW",
                    "\u0421\u043A\u0440\u044B\u0442\u044C \u0441\u0442\u0440\u043E\u043A\u0443 \u0444\u0438\u043B\u044C\u0442\u0440\u043E\u0432"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_APPLY_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_APPLY_FILTER",
                    "\u0424\u0438\u043B\u044C\u0442\u0440 \u0432\u044B\u043A\u043B\u044E\u0447\u0435\u043D"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_UNAPPLY_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_UNAPPLY_FILTER",
                    "\u0424\u0438\u043B\u044C\u0442\u0440 \u0432\u043A\u043B\u044E\u0447\u0435\u043D"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_RECYCLE_FILTER
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_RECYCLE_FILTER",
                    "\u041D\u0435\u043E\u0431\u0445\u043E\u0434\u0438\u043C\u043E \u043E\u0431\u043D\u043E\u0432\u0438\u0442\u044C \u0444\u0438\u043B\u044C\u0442\u0440"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_CLEAR_FILTERS
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_CLEAR_FILTERS",
                    "\u041E\u0447\u0438\u0441\u0442\u0438\u0442\u044C \u0432\u0441\u0435 \u0444\u0438\u043B\u044C\u0442\u0440\u044B"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_CLEAR_SORTS
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_CLEAR_SORTS",
                    "\u041E\u0447\u0438\u0441\u0442\u0438\u0442\u044C \u0432\u0441\u0435 \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u044B \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_EDIT_SORT
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_EDIT_SORT",
                    "\u0418\u0437\u043C\u0435\u043D\u0438\u0442\u044C \u043F\u0430\u0440\u0430\u043C\u0435\u0442\u0440\u044B \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_ASCENDING_0
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_ASCENDING_0",
                    "\u0421\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_ASCENDING_1
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_ASCENDING_1",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 1 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_ASCENDING_2
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_ASCENDING_2",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 2 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_ASCENDING_3
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_ASCENDING_3",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 3 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_ASCENDING_4
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_ASCENDING_4",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 4 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_ASCENDING_5
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_ASCENDING_5",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 5 \u043F\u043E \u0432\u043E\u0437\u0440\u0430\u0441\u0442\u0430\u043D\u0438\u044E"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_DESCENDING_0
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_DESCENDING_0",
                    "\u0421\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0430 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_DESCENDING_1
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_DESCENDING_1",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 1 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_DESCENDING_2
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_DESCENDING_2",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 2 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_DESCENDING_3
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_DESCENDING_3",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 3 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_DESCENDING_4
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_DESCENDING_4",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 4 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SORT_DESCENDING_5
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SORT_DESCENDING_5",
                    "\u041F\u0440\u0438\u043E\u0440\u0438\u0442\u0435\u0442 \u0441\u043E\u0440\u0442\u0438\u0440\u043E\u0432\u043A\u0438 5 \u043F\u043E \u0443\u0431\u044B\u0432\u0430\u043D\u0438\u044E"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_COLLAPSE_TABLE
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_COLLAPSE_TABLE",
                    "\u0421\u0432\u0435\u0440\u043D\u0443\u0442\u044C \u0442\u0430\u0431\u043B\u0438\u0446\u0443"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_EXPAND_TABLE
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_EXPAND_TABLE",
                    "\u0420\u0430\u0437\u0432\u0435\u0440\u043D\u0443\u0442\u044C \u0442\u0430\u0431\u043B\u0438\u0446\u0443"},

            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_SHOW_ACTIONBAR
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_SHOW_ACTIONBAR",
                    "\u0412\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0430\u043D\u0435\u043B\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_HIDE_ACTIONBAR
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_HIDE_ACTIONBAR",
                    "\u0412\u044B\u043A\u043B\u044E\u0447\u0438\u0442\u044C \u043F\u0430\u043D\u0435\u043B\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},
            // ////////////////////////////////////////////////////////////////////////////
            // Key: ALT_TAG_IMAGE_CLOSE_ACTIONBAR
            // ////////////////////////////////////////////////////////////////////////////
            {"ALT_TAG_IMAGE_CLOSE_ACTIONBAR",
                    "\u0417\u0430\u043A\u0440\u044B\u0442\u044C \u043F\u0430\u043D\u0435\u043B\u044C \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0439"},

            {"", ""},
    };

}
