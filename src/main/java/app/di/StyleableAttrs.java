/*
 * Holds fixed tables of attribute resource ids as public static int arrays: numbered sets, plus
 * five names for generated styleable arrays. Nothing here runs beyond static initialization. Each
 * array is built once when the class is first loaded, and code elsewhere reads the arrays by field
 * name. Most sets hold only literal integers, a few name entries through R.attr constants, and
 * many are empty. A reader picks out an attribute's value by its position in the array, so the
 * order of entries is part of each array's contract.
 */
package app.di;

import ua.com.soltetec.driver.R;

/**
 * Only static fields appear and no constructor is declared, so the class acts as a holder of
 * constants. Marking it abstract blocks direct instantiation but still allows a subclass. The
 * final modifier fixes each field's reference, not the array contents: a write such as attrSet1[0]
 * = x would change the value every reader of that field sees for the rest of the process.
 */
public abstract class StyleableAttrs {
    /**
     * Every array made only of literal ids lists them in strictly ascending order, as this one
     * does. Keep that order when editing, because readers address entries by position. Inserting a
     * value in the middle shifts every later entry: here the third id sits at index 2, and adding
     * a new id before it would move it to index 3.
     */
    public static final int[] attrSet1 = new int[]{
        2130969319,
        2130969323,
        2130969561,
        2130969567,
        2130969574,
        2130969578
    };
    /**
     * A zero-length array. Passing it where a list of attributes is expected asks for nothing, and
     * any indexed read such as attrSet2[0] throws ArrayIndexOutOfBoundsException. Each new int[0]
     * makes a distinct object, so the empty sets are equal by content but not == to each other.
     */
    public static final int[] attrSet2 = new int[0];
    /**
     * A one-entry set, so index 0 is its only valid position. The same value also opens attrSet56
     * and attrSet92, but those are separate arrays, so an edit to one leaves the others unchanged.
     */
    public static final int[] attrSet3 = new int[]{
        16842931
    };
    /**
     * Eight consecutive ids, so valid indexes run from 0 to 7. A reader expecting a ninth entry
     * would go out of range.
     */
    public static final int[] attrSet4 = new int[]{
        2130969913,
        2130969914,
        2130969915,
        2130969916,
        2130969917,
        2130969918,
        2130969919,
        2130969920
    };
    public static final int[] attrSet5 = new int[]{
        16843071
    };
    public static final int[] attrSet6 = new int[0];
    /**
     * Gaps between values, as here, are normal. The entries need only ascend, not be consecutive,
     * and each entry's index is its place in this list, not its offset from the first value.
     */
    public static final int[] attrSet7 = new int[]{
        2130968685,
        2130968692,
        2130968912,
        2130969268,
        2130969871,
        2130970032
    };
    public static final int[] attrSet8 = new int[]{
        2130969160,
        2130969325
    };
    public static final int[] attrSet9 = new int[]{
        2130968644,
        2130969721,
        2130969728,
        2130969859,
        2130969860
    };
    public static final int[] attrSet10 = new int[0];
    /**
     * attrSet11 and attrSet164 hold the same six values in the same order but are two distinct
     * arrays. Arrays.equals reports them equal while == does not, and changing one does not change
     * the other.
     */
    public static final int[] attrSet11 = new int[]{
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    public static final int[] attrSet12 = new int[]{
        16842960,
        16843161
    };
    /**
     * Its first value, 16843161, is also the second entry of attrSet12 and the only entry of
     * attrSet165. So the same id sits at index 0 here, index 1 in attrSet12 and index 0 in
     * attrSet165, and each reader must use the index of the array it was given.
     */
    public static final int[] attrSet13 = new int[]{
        16843161,
        16843849,
        16843850,
        16843851
    };
    public static final int[] attrSet14 = new int[0];
    public static final int[] attrSet15 = new int[]{
        2130969841,
        2130969842,
        2130969846,
        2130969847
    };
    public static final int[] attrSet16 = new int[]{
        2130969464,
        2130969465,
        2130969466
    };
    /**
     * Fourteen consecutive values, ending one below the first value of attrSet18. The two sets
     * together cover an unbroken run, yet they stay separate arrays with their own indexes, 0 to
     * 13 and 0 to 3.
     */
    public static final int[] attrSet17 = new int[]{
        2130968826,
        2130968827,
        2130968828,
        2130968829,
        2130968830,
        2130968831,
        2130968832,
        2130968833,
        2130968834,
        2130968835,
        2130968836,
        2130968837,
        2130968838,
        2130968839
    };
    public static final int[] attrSet18 = new int[]{
        2130968840,
        2130968841,
        2130968842,
        2130968843
    };
    public static final int[] attrSet19 = new int[0];
    /**
     * A mixed set: its one smaller value comes first and the larger ones follow, the same
     * ascending order that the all-literal sets keep.
     */
    public static final int[] attrSet20 = new int[]{
        16843033,
        2130969825,
        2130970014,
        2130970015
    };
    public static final int[] attrSet21 = new int[]{
        16843074,
        2130970008,
        2130970009,
        2130970010
    };
    public static final int[] attrSet22 = new int[]{
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    public static final int[] attrSet23 = new int[0];
    public static final int[] attrSet24 = new int[0];
    public static final int[] attrSet25 = new int[]{
        2130968578,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589
    };
    public static final int[] attrSet26 = new int[0];
    public static final int[] attrSet27 = new int[]{
        2130968882,
        2130968883,
        2130968884,
        2130968885,
        2130968886,
        2130968887,
        2130968888,
        2130968889,
        2130968890
    };
    public static final int[] attrSet28 = new int[0];
    public static final int[] attrSet29 = new int[0];
    public static final int[] attrSet30 = new int[]{
        16843072,
        2130968987,
        2130969346
    };
    public static final int[] attrSet31 = new int[0];
    /**
     * attrSet34's two values fall just below attrSet32's pair, even though attrSet34 is declared
     * later. The declaration order of the fields carries no meaning for the values they hold.
     */
    public static final int[] attrSet32 = new int[]{
        2130968762,
        2130968763
    };
    public static final int[] attrSet33 = new int[]{
        2130968635
    };
    public static final int[] attrSet34 = new int[]{
        2130968760,
        2130968761
    };
    public static final int[] attrSet35 = new int[]{
        2130969718,
        2130969783
    };
    public static final int[] attrSet36 = new int[0];
    public static final int[] attrSet37 = new int[]{
        2130968815,
        2130968816,
        2130968817,
        2130968818,
        2130968819,
        2130968820,
        2130968821,
        2130968822,
        2130968823,
        2130968824
    };
    public static final int[] attrSet38 = new int[]{
        16843016,
        2130968845,
        2130968846,
        2130968847
    };
    public static final int[] attrSet39 = new int[0];
    public static final int[] attrSet40 = new int[]{
        2130968851,
        2130968872,
        2130968873,
        2130968874,
        2130969768,
        2130969804,
        2130969805
    };
    public static final int[] attrSet41 = new int[]{
        2130969320,
        2130969322,
        2130969324
    };
    public static final int[] attrSet42 = new int[]{
        2130968901,
        2130968904
    };
    public static final int[] attrSet43 = new int[]{
        2130968902,
        2130969540,
        2130969769
    };
    /**
     * Entries named through R.attr constants take their values from the generated R class at
     * compile time, so their numeric order cannot be checked from this source. Readers still
     * depend only on position: here R.attr.badge_icon is at index 0 and R.attr.badge_icon_color at
     * index 1.
     */
    public static final int[] attrSet44 = new int[]{
        R.attr.badge_icon,
        R.attr.badge_icon_color
    };
    public static final int[] attrSet45 = new int[0];
    public static final int[] attrSet46 = new int[]{
        2130969394,
        2130969395
    };
    public static final int[] attrSet47 = new int[]{
        16843173,
        16843551,
        16844359,
        2130968636,
        2130969375
    };
    public static final int[] attrSet48 = new int[]{
        16843015,
        2130968769,
        2130968780,
        2130968781
    };
    public static final int[] attrSet49 = new int[0];
    public static final int[] attrSet50 = new int[0];
    public static final int[] attrSet51 = new int[]{
        2130969729,
        2130969730,
        2130969731,
        2130969732
    };
    public static final int[] attrSet52 = new int[]{
        2130968995,
        2130969694
    };
    public static final int[] attrSet53 = new int[0];
    public static final int[] attrSet54 = new int[0];
    public static final int[] attrSet55 = new int[]{
        2130969374,
        2130969850
    };
    public static final int[] attrSet56 = new int[]{
        16842931,
        2130969391,
        2130969392,
        2130969393,
        2130969442,
        2130969455,
        2130969456
    };
    /**
     * The largest set in the class, with 32 consecutive values, so valid indexes are 0 through 31.
     * With this many entries, an index written by hand is easy to get wrong by one.
     */
    public static final int[] attrSet57 = new int[]{
        2130969032,
        2130969033,
        2130969034,
        2130969035,
        2130969036,
        2130969037,
        2130969038,
        2130969039,
        2130969040,
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969045,
        2130969046,
        2130969047,
        2130969048,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969053,
        2130969054,
        2130969055,
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969062,
        2130969063
    };
    public static final int[] attrSet58 = new int[0];
    /**
     * A worked example of position lookup: R.attr.read_only is at index 0, R.attr.star_count at
     * index 2 and R.attr.star_tint_color at index 5, the last valid index. The names are not in
     * alphabetical order, so an index must be read from this list, not inferred from the names.
     */
    public static final int[] attrSet59 = new int[]{
        R.attr.read_only,
        R.attr.star_highlight_color,
        R.attr.star_count,
        R.attr.star_padding,
        R.attr.star_size,
        R.attr.star_tint_color
    };
    public static final int[] attrSet60 = new int[]{
        2130969078,
        2130970039,
        2130970139
    };
    public static final int[] attrSet61 = new int[0];
    public static final int[] attrSet62 = new int[]{
        2130969131
    };
    /**
     * Its second entry equals the sole entry of attrSet62, so that value is at index 1 here but
     * index 0 there.
     */
    public static final int[] attrSet63 = new int[]{
        2130968915,
        2130969131,
        2130969171,
        2130969172,
        2130969274,
        2130969792,
        2130969796
    };
    public static final int[] attrSet64 = new int[]{
        2130968715,
        2130968716
    };
    public static final int[] attrSet65 = new int[]{
        R.attr.option_checked,
        R.attr.option_title,
        R.attr.option_tooltip
    };
    /**
     * Contains both entries of attrSet44 and adds R.attr.badge_background before them. So
     * R.attr.badge_icon is at index 1 here but index 0 in attrSet44. R.attr.badge_icon_color is at
     * index 2 here, index 1 in attrSet44 and index 0 in attrSet136.
     */
    public static final int[] attrSet66 = new int[]{
        R.attr.badge_background,
        R.attr.badge_icon,
        R.attr.badge_icon_color
    };
    public static final int[] attrSet67 = new int[0];
    public static final int[] attrSet68 = new int[0];
    public static final int[] attrSet69 = new int[0];
    /**
     * Holds only the first value of attrSet64, as its own one-entry array.
     */
    public static final int[] attrSet70 = new int[]{
        2130968715
    };
    public static final int[] attrSet71 = new int[]{
        2130969363,
        2130969474
    };
    public static final int[] attrSet72 = new int[]{
        2130969240,
        2130969241,
        2130969242,
        2130969243,
        2130969244,
        2130969245,
        2130969246
    };
    public static final int[] attrSet73 = new int[0];
    public static final int[] attrSet74 = new int[]{
        16843017,
        16843264,
        2130969252
    };
    public static final int[] attrSet75 = new int[]{
        16842755,
        16842960,
        16842961
    };
    public static final int[] attrSet76 = new int[]{
        16842755,
        16842961
    };
    public static final int[] attrSet77 = new int[0];
    public static final int[] attrSet78 = new int[]{
        16843173,
        16844052
    };
    /**
     * Three R.attr entries, with index 1 selecting R.attr.order_price_text_size. Reordering these
     * lines would not fail; it would hand each reader a different attribute.
     */
    public static final int[] attrSet79 = new int[]{
        R.attr.currency_text_size,
        R.attr.order_price_text_size,
        R.attr.tips_price_text_size
    };
    public static final int[] attrSet80 = new int[0];
    public static final int[] attrSet81 = new int[]{
        2130969502,
        2130969503,
        2130969504,
        2130969663,
        2130969665,
        2130969666,
        2130969669
    };
    /**
     * The start of a run of ten empty sets, attrSet82 through attrSet91. Each is a separate
     * zero-length array with no valid index.
     */
    public static final int[] attrSet82 = new int[0];
    public static final int[] attrSet83 = new int[0];
    public static final int[] attrSet84 = new int[0];
    public static final int[] attrSet85 = new int[0];
    public static final int[] attrSet86 = new int[0];
    public static final int[] attrSet87 = new int[0];
    public static final int[] attrSet88 = new int[0];
    public static final int[] attrSet89 = new int[0];
    public static final int[] attrSet90 = new int[0];
    public static final int[] attrSet91 = new int[0];
    public static final int[] attrSet92 = new int[]{
        16842931,
        16842996,
        16842997,
        16843137
    };
    public static final int[] attrSet93 = new int[]{
        2130969317,
        2130969321
    };
    public static final int[] attrSet94 = new int[]{
        16843436,
        16843437
    };
    public static final int[] attrSet95 = new int[]{
        2130968891,
        2130969309,
        2130969310
    };
    public static final int[] attrSet96 = new int[0];
    public static final int[] attrSet97 = new int[]{
        2130968687,
        2130968688,
        2130968689,
        2130968690
    };
    public static final int[] attrSet98 = new int[]{
        2130969512,
        2130969513,
        2130969514,
        2130969515,
        2130969516,
        2130969517
    };
    public static final int[] attrSet99 = new int[]{
        16843296,
        16843916,
        2130969799,
        2130969800,
        2130969801,
        2130969802
    };
    public static final int[] attrSet100 = new int[0];
    /**
     * Shares its last two values with attrSet40, where they are the fifth and seventh entries
     * (indexes 4 and 6); here they sit at indexes 2 and 3.
     */
    public static final int[] attrSet101 = new int[]{
        16842766,
        2130968850,
        2130969768,
        2130969805
    };
    public static final int[] attrSet102 = new int[0];
    public static final int[] attrSet103 = new int[0];
    public static final int[] attrSet104 = new int[0];
    public static final int[] attrSet105 = new int[0];
    public static final int[] attrSet106 = new int[]{
        2130969844,
        2130969845
    };
    public static final int[] attrSet107 = new int[]{
        2130969097,
        2130969102,
        2130969103,
        2130969105,
        2130969381
    };
    public static final int[] attrSet108 = new int[]{
        2130968780,
        2130970105
    };
    public static final int[] attrSet109 = new int[]{
        2130969771,
        2130969779
    };
    public static final int[] attrSet110 = new int[]{
        2130969996,
        2130969997,
        2130969998,
        2130970055,
        2130970056,
        2130970057
    };
    /**
     * attrSet111 and attrSet112 differ only in their first value. They share the next two, which
     * sit at indexes 1 and 2 in both.
     */
    public static final int[] attrSet111 = new int[]{
        16843958,
        16844159,
        2130969473
    };
    public static final int[] attrSet112 = new int[]{
        16842804,
        16844159,
        2130969473
    };
    public static final int[] attrSet113 = new int[]{
        2130968903,
        2130969373
    };
    public static final int[] attrSet114 = new int[]{
        2130969493,
        2130969495,
        2130969642,
        2130969868,
        2130970019
    };
    public static final int[] attrSet115 = new int[]{
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    public static final int[] attrSet116 = new int[0];
    public static final int[] attrSet117 = new int[0];
    public static final int[] attrSet118 = new int[]{
        2130969579,
        2130969580,
        2130969581,
        2130969582,
        2130969583,
        2130969584
    };
    public static final int[] attrSet119 = new int[]{
        2130969562,
        2130969568
    };
    public static final int[] attrSet120 = new int[0];
    public static final int[] attrSet121 = new int[]{
        2130969614,
        2130969615,
        2130969616,
        2130969617,
        2130969618,
        2130969619,
        2130969620,
        2130969621
    };
    public static final int[] attrSet122 = new int[]{
        2130969653,
        2130969656
    };
    public static final int[] attrSet123 = new int[0];
    public static final int[] attrSet124 = new int[]{
        2130968669,
        2130969066,
        2130969387,
        2130969585,
        2130969625,
        2130969793
    };
    public static final int[] attrSet125 = new int[]{
        2130969083,
        2130969388
    };
    public static final int[] attrSet126 = new int[]{
        2130969921,
        2130969922,
        2130969923
    };
    /**
     * The value 16843173 sits at index 2 here but at index 0 in attrSet47 and attrSet78. The same
     * id therefore needs a different index depending on which array a reader was handed.
     */
    public static final int[] attrSet127 = new int[]{
        16843093,
        16843097,
        16843173,
        2130969501,
        2130969771
    };
    public static final int[] attrSet128 = new int[0];
    public static final int[] attrSet129 = new int[]{
        2130969267,
        2130969351,
        2130969572,
        2130969663,
        2130969669
    };
    public static final int[] attrSet130 = new int[0];
    public static final int[] attrSet131 = new int[]{
        2130969632,
        2130969633,
        2130969634,
        2130969635,
        2130969636,
        2130969637
    };
    public static final int[] attrSet132 = new int[]{
        2130968900,
        2130969909
    };
    public static final int[] attrSet133 = new int[0];
    public static final int[] attrSet134 = new int[]{
        2130968779,
        2130969020
    };
    public static final int[] attrSet135 = new int[]{
        2130970072
    };
    /**
     * Starts with an R.attr constant and ends with a literal. Unlike in the all-literal sets, the
     * relative order of these two entries cannot be confirmed from the source alone.
     */
    public static final int[] attrSet136 = new int[]{
        R.attr.badge_icon_color,
        2130969296
    };
    public static final int[] attrSet137 = new int[]{
        2130969711,
        2130969712
    };
    public static final int[] attrSet138 = new int[]{
        16843126,
        16843465,
        2130969660
    };
    public static final int[] attrSet139 = new int[]{
        2130969840
    };
    /**
     * R.attr.option_title is at index 0 here and in attrSet141, but at index 1 in attrSet65.
     */
    public static final int[] attrSet140 = new int[]{
        R.attr.option_title,
        2130970107
    };
    public static final int[] attrSet141 = new int[]{
        R.attr.option_title
    };
    public static final int[] attrSet142 = new int[]{
        16842972,
        16843551,
        2130969430,
        2130969625,
        2130970116
    };
    public static final int[] attrSet143 = new int[]{
        2130969540
    };
    public static final int[] attrSet144 = new int[]{
        2130969576,
        2130970108
    };
    public static final int[] attrSet145 = new int[]{
        2130969662,
        2130969668
    };
    public static final int[] attrSet146 = new int[0];
    /**
     * attrSet147, attrSet149 and attrSet150 each hold the same single value, 2130970073, as three
     * distinct arrays, so a reference comparison between any two of them is false.
     */
    public static final int[] attrSet147 = new int[]{
        2130970073
    };
    public static final int[] attrSet148 = new int[]{
        2130969299
    };
    public static final int[] attrSet149 = new int[]{
        2130970073
    };
    public static final int[] attrSet150 = new int[]{
        2130970073
    };
    public static final int[] attrSet151 = new int[]{
        2130969335
    };
    public static final int[] attrSet152 = new int[]{
        2130968722
    };
    public static final int[] attrSet153 = new int[0];
    public static final int[] attrSet154 = new int[0];
    /**
     * Ten ascending values with one gap after the fifth. Index 5 holds 2130969021 rather than
     * 2130969020, so from index 5 on, counting up from the first value gives an id one too low.
     * The skipped value 2130969020 appears instead as the second entry of attrSet134.
     */
    public static final int[] attrSet155 = new int[]{
        2130969015,
        2130969016,
        2130969017,
        2130969018,
        2130969019,
        2130969021,
        2130969022,
        2130969023,
        2130969024,
        2130969025
    };
    public static final int[] attrSet156 = new int[0];
    public static final int[] attrSet157 = new int[0];
    public static final int[] attrSet158 = new int[]{
        2130968776,
        2130968965,
        2130969756
    };
    public static final int[] attrSet159 = new int[0];
    public static final int[] attrSet160 = new int[]{
        2130969809,
        2130969810,
        2130969811
    };
    public static final int[] attrSet161 = new int[0];
    public static final int[] attrSet162 = new int[]{
        16842930,
        16843126,
        16843131,
        16843362,
        2130969698
    };
    public static final int[] attrSet163 = new int[]{
        16842960,
        2130968994
    };
    public static final int[] attrSet164 = new int[]{
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    public static final int[] attrSet165 = new int[]{
        16843161
    };
    public static final int[] attrSet166 = new int[]{
        2130969087
    };
    /**
     * Twenty-one entries in two runs: indexes 0 to 10 are consecutive, index 11 stands alone, and
     * indexes 12 to 20 form a second consecutive run.
     */
    public static final int[] attrSet167 = new int[]{
        2130968782,
        2130968783,
        2130968784,
        2130968785,
        2130968786,
        2130968787,
        2130968788,
        2130968789,
        2130968790,
        2130968791,
        2130968792,
        2130969265,
        2130969326,
        2130969327,
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
        2130969334
    };
    public static final int[] attrSet168 = new int[0];
    public static final int[] attrSet169 = new int[]{
        2130970105
    };
    public static final int[] attrSet170 = new int[]{
        16842754,
        16842994,
        16843087
    };
    /**
     * Twenty-seven ascending values with two gaps, one after index 21 and one after index 23. Past
     * those points, an entry's position and its numeric offset from the first value no longer
     * match.
     */
    public static final int[] attrSet171 = new int[]{
        2130969880,
        2130969881,
        2130969882,
        2130969883,
        2130969884,
        2130969885,
        2130969886,
        2130969887,
        2130969888,
        2130969889,
        2130969890,
        2130969891,
        2130969892,
        2130969893,
        2130969894,
        2130969895,
        2130969896,
        2130969897,
        2130969898,
        2130969899,
        2130969900,
        2130969901,
        2130969903,
        2130969904,
        2130969906,
        2130969907,
        2130969908
    };
    public static final int[] attrSet172 = new int[]{
        2130969910,
        2130969911,
        2130969912
    };
    public static final int[] attrSet173 = new int[0];
    public static final int[] attrSet174 = new int[0];
    public static final int[] attrSet175 = new int[]{
        2130969974
    };
    public static final int[] attrSet176 = new int[0];
    public static final int[] attrSet177 = new int[]{
        16842804,
        2130969146,
        2130969147
    };
    public static final int[] attrSet178 = new int[0];
    public static final int[] attrSet179 = new int[0];
    public static final int[] attrSet180 = new int[0];
    public static final int[] attrSet181 = new int[0];
    public static final int[] attrSet182 = new int[]{
        2130970099,
        2130970100,
        2130970101,
        2130970102
    };
    public static final int[] attrSet183 = new int[]{
        2130968994,
        2130969735,
        2130969736,
        2130969737,
        2130969738
    };
    public static final int[] attrSet184 = new int[]{
        16842752,
        16842970,
        2130969664,
        2130969667,
        2130969992
    };
    public static final int[] attrSet185 = new int[]{
        16842964,
        2130968694,
        2130968695
    };
    public static final int[] attrSet186 = new int[]{
        16842948
    };
    public static final int[] attrSet187 = new int[]{
        16842960,
        16842994,
        16842995
    };
    public static final int[] attrSet188 = new int[0];
    public static final int[] attrSet189 = new int[]{
        2130968668,
        2130969149,
        2130969253,
        2130969254
    };
    public static final int[] attrSet190 = new int[]{
        2130968793,
        2130968794,
        2130968795,
        2130968796,
        2130969505,
        2130969506,
        2130969507,
        2130969508,
        2130969509,
        2130969510,
        2130969511
    };
    public static final int[] attrSet191 = new int[]{
        2130968989
    };
    public static final int[] attrSet192 = new int[]{
        2130970074,
        2130970075,
        2130970076
    };
    /**
     * Thirteen consecutive values that continue straight after attrSet192, whose last entry is
     * 2130970076. The two remain separate arrays, each indexed from 0.
     */
    public static final int[] attrSet193 = new int[]{
        2130970077,
        2130970078,
        2130970079,
        2130970080,
        2130970081,
        2130970082,
        2130970083,
        2130970084,
        2130970085,
        2130970086,
        2130970087,
        2130970088,
        2130970089
    };
    /**
     * attrSet194, attrSet195 and attrSet196 divide one run of ten consecutive values among
     * themselves, interleaved, so neighbouring values can belong to different sets. For example,
     * 2130970153 is index 2 here while 2130970154 is index 1 of attrSet195.
     */
    public static final int[] attrSet194 = new int[]{
        2130970150,
        2130970151,
        2130970153,
        2130970156
    };
    public static final int[] attrSet195 = new int[]{
        2130970152,
        2130970154,
        2130970157,
        2130970158,
        2130970159
    };
    public static final int[] attrSet196 = new int[]{
        2130970155
    };
    /** The styleables of the views on the login and main screens, read by literal index. */
    public static final int[] RobotoTextView = ua.com.soltetec.driver.R.styleable.RobotoTextView;
    /**
     * Like the field above, each of these names holds the same array object as its R.styleable
     * counterpart, not a copy. An index valid for the R array is valid here, and a write through
     * either name shows through both.
     */
    public static final int[] RobotoEditText = ua.com.soltetec.driver.R.styleable.RobotoEditText;
    public static final int[] PhoneEditText = ua.com.soltetec.driver.R.styleable.PhoneEditText;
    public static final int[] FrameRipple = ua.com.soltetec.driver.R.styleable.FrameRipple;
    /**
     * These five fields depend only on R, not on any earlier field in this class. Their
     * top-to-bottom place in static initialization therefore does not affect the references they
     * receive.
     */
    public static final int[] RobotoChip = ua.com.soltetec.driver.R.styleable.RobotoChip;
}
