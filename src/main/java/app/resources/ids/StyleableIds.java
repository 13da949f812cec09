/*
 * Holds only data: public static final int arrays of attribute ids, mostly int literals with a few
 * entries read from the imported R class's attr fields, and then many int position constants. The
 * arrays are built once, when the class is initialized, and callers read them and the constants
 * directly; the class is abstract with only static members, so `new StyleableIds()` does not
 * compile. In every array the literal entries rise strictly and no value repeats inside one array,
 * with the R entries sitting between literals. Inserting or removing an entry moves every later
 * entry to a new position. The position constants are compile-time constants, which Java copies
 * into each class that reads them, so a changed value reaches those classes only after they are
 * recompiled.
 */
package app.resources.ids;

import ua.com.soltetec.driver.R;

/**
 * Styleable attribute id arrays and the attribute indices into them.
 */
public abstract class StyleableIds {

    /**
     * Twenty-nine entries, so valid positions run from 0 to 28. R.attr.badge_icon sits at position
     * 17 and R.attr.option_title at position 27. The six consecutive literals 2130968997 through
     * 2130969002 at positions 3 to 8 also appear, in the same order, at positions 5 to 10 of
     * styleableIdsY9.
     */
    public static final int[] styleableIdsA = {
            2130968685, 2130968692, 2130968693, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001,
            2130969002, 2130969074, 2130969095, 2130969096, 2130969131, 2130969268, 2130969276, 2130969282,
            2130969283, R.attr.badge_icon, 2130969318, 2130969352, 2130969492, 2130969643, 2130969698, 2130969709,
            2130969710, 2130969867, 2130969871, R.attr.option_title, 2130970032
    };

    /**
     * One entry, so only position 0 is valid; the same literal is also the first entry of
     * styleableIdsP2, styleableIdsV5 and styleableIdsJ3.
     */
    public static final int[] styleableIdsB = {
            16842931
    };

    /**
     * One entry; the same literal is position 0 of styleableIdsCapF0.
     */
    public static final int[] styleableIdsC = {
            16843071
    };

    /**
     * Empty, with length 0: a loop over it runs no times, and reading any position, even 0, throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleableIdsD = {
    };

    /**
     * Six entries, positions 0 to 5. Five of them also occur in styleableIdsA; only 2130968912, at
     * position 2, does not.
     */
    public static final int[] styleableIdsE = {
            2130968685, 2130968692, 2130968912, 2130969268, 2130969871, 2130970032
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsF = {
            2130969160, 2130969325
    };

    /**
     * Eight entries, positions 0 to 7; its first literal also appears in styleableIdsF7 and
     * styleableIdsCapG9.
     */
    public static final int[] styleableIdsG = {
            16842994, 2130968772, 2130968775, 2130969480, 2130969481, 2130969631, 2130969795, 2130969803
    };

    /**
     * Six entries with the same values, in the same order, as styleableIdsA7. The two are still
     * separate array objects, so a write into one leaves the other unchanged, and == between them
     * is false.
     */
    public static final int[] styleableIdsH = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * Two entries; the second, 16843161, is also the only entry of styleableIdsB7 and the first
     * entry of styleableIdsJ.
     */
    public static final int[] styleableIdsI = {
            16842960, 16843161
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsJ = {
            16843161, 16843849, 16843850, 16843851
    };

    /**
     * Nine entries, positions 0 to 8.
     */
    public static final int[] styleableIdsK = {
            16842964, 16843919, 16844096, 2130969131, 2130969161, 2130969469, 2130969470, 2130969471,
            2130969851
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsU = {
            2130969841, 2130969842, 2130969846, 2130969847
    };

    /**
     * Three consecutive literals, positions 0 to 2.
     */
    public static final int[] styleableIdsV = {
            2130969464, 2130969465, 2130969466
    };

    /**
     * A second empty array with the same length-0 rules as styleableIdsD; it is a distinct object,
     * so an identity test against styleableIdsD is false.
     */
    public static final int[] styleableIdsZ = {
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsCapA = {
            16843033, 2130969825, 2130970014, 2130970015
    };

    /**
     * Four entries; the first literal also sits at position 2 of styleableIdsD7.
     */
    public static final int[] styleableIdsCapB = {
            16843074, 2130970008, 2130970009, 2130970010
    };

    /**
     * Seven entries, positions 0 to 6. Its first literal also opens styleableIdsCapD,
     * styleableIdsCapI0, styleableIdsU9, styleableIdsCapY4, styleableIdsR6, styleableIdsS6 and
     * styleableIdsZ9.
     */
    public static final int[] styleableIdsCapC = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };

    /**
     * Twenty-two entries, positions 0 to 21; its last four literals match the last four of
     * styleableIdsCapL7 in the same order.
     */
    public static final int[] styleableIdsCapD = {
            16842804, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969117, 2130969118, 2130969119, 2130969120, 2130969135, 2130969201,
            2130969239, 2130969248, 2130969380, 2130969473, 2130969924, 2130969979
    };

    /**
     * The largest array here, with 127 entries at positions 0 to 126. R.attr.route_color sits at
     * position 50 and R.attr.fixed_location_background at position 58, so a literal added before
     * either of them shifts both positions.
     */
    public static final int[] styleableIdsCapE = {
            16842839, 16842926, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968604,
            2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612,
            2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620,
            2130968621, 2130968622, 2130968626, 2130968629, 2130968630, 2130968631, 2130968632, 2130968675,
            2130968738, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968777, 2130968778,
            2130968848, 2130968860, R.attr.route_color, 2130968926, 2130968927, 2130968929, 2130968930, 2130968931,
            2130968932, 2130968957, R.attr.fixed_location_background, 2130968981, 2130969012, 2130969092, 2130969093, 2130969094,
            2130969101, 2130969106, 2130969124, 2130969125, 2130969128, 2130969129, 2130969130, 2130969282,
            2130969311, 2130969476, 2130969477, 2130969478, 2130969479, 2130969482, 2130969483, 2130969484,
            2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969670, 2130969671,
            2130969672, 2130969697, 2130969699, 2130969719, 2130969722, 2130969723, 2130969724, 2130969763,
            2130969764, 2130969765, 2130969766, 2130969816, 2130969817, 2130969878, 2130969947, 2130969949,
            2130969950, 2130969951, 2130969953, 2130969954, 2130969955, 2130969956, 2130969967, 2130969968,
            2130970035, 2130970037, 2130970042, 2130970043, 2130970111, 2130970125, 2130970126, 2130970127,
            2130970128, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134
    };

    /**
     * Twenty-two entries, positions 0 to 21.
     */
    public static final int[] styleableIdsCapF = {
            2130968686, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703,
            2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130969284,
            2130969285, 2130969560, 2130969649, 2130969651, 2130970109, 2130970110
    };

    /**
     * Nine entries, positions 0 to 8.
     */
    public static final int[] styleableIdsC0 = {
            16843065, 2130969273, 2130969319, 2130969575, 2130969785, 2130969787, 2130970051, 2130970054,
            2130970059
    };

    /**
     * Seventeen entries, positions 0 to 16.
     */
    public static final int[] styleableIdsD0 = {
            2130968628, 2130968694, 2130969131, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969277, 2130969571, 2130969642, 2130969663, 2130969665, 2130969666,
            2130969739
    };

    /**
     * Three entries; the first literal is also position 1 of styleableIdsCapF0.
     */
    public static final int[] styleableIdsE0 = {
            16843072, 2130968987, 2130969346
    };

    /**
     * Twenty-four entries, positions 0 to 23. Positions 14 to 20 hold exactly the seven entries of
     * styleableIdsB3, and positions 21 and 22 hold the two entries of styleableIdsCapQ4. Its first
     * five entries also open styleableIdsCapF6.
     */
    public static final int[] styleableIdsF0 = {
            16843039, 16843040, 16843840, 2130968694, 2130968717, 2130968718, 2130968719, 2130968720,
            2130968721, 2130968723, 2130968724, 2130968725, 2130968726, 2130969258, 2130969502, 2130969503,
            2130969504, 2130969663, 2130969665, 2130969666, 2130969669, 2130969771, 2130969779, 2130969784
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsCapD0 = {
            2130968635
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsCapE0 = {
            2130969718, 2130969783
    };

    /**
     * Thirteen entries, positions 0 to 12. Positions 0 and 1 hold the only entry of styleableIdsC
     * and the first entry of styleableIdsE0, and R.attr.panel_background sits at position 2. Five
     * of its last literals are drawn from the run that opens styleableIdsCapE6.
     */
    public static final int[] styleableIdsCapF0 = {
            16843071, 16843072, R.attr.panel_background, 2130968806, 2130968807, 2130968809, 2130968810, 2130968812,
            2130969003, 2130969004, 2130969006, 2130969007, 2130969009
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsCapH0 = {
            16843016, 2130968845, 2130968846, 2130968847
    };

    /**
     * Forty-two entries, positions 0 to 41.
     */
    public static final int[] styleableIdsCapI0 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968852, 2130968853,
            2130968857, 2130968858, 2130968861, 2130968862, 2130968863, 2130968865, 2130968866, 2130968867,
            2130968868, 2130968869, 2130968870, 2130968871, 2130968876, 2130968877, 2130968878, 2130968880,
            2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911, 2130969148,
            2130969274, 2130969288, 2130969292, 2130969750, 2130969771, 2130969779, 2130969792, 2130969969,
            2130969984
    };

    /**
     * Seven entries, positions 0 to 6.
     */
    public static final int[] styleableIdsX1 = {
            2130968851, 2130968872, 2130968873, 2130968874, 2130969768, 2130969804, 2130969805
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsY1 = {
            2130969320, 2130969322, 2130969324
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsZ1 = {
            2130968901, 2130968904
    };

    /**
     * Three entries; the middle one, at position 1, is the only entry of styleableIdsI6.
     */
    public static final int[] styleableIdsCapC1 = {
            2130968902, 2130969540, 2130969769
    };

    /**
     * Twenty-four entries, positions 0 to 23, with R.attr.option_title at position 18; the same R
     * field also appears in styleableIdsA and styleableIdsY9.
     */
    public static final int[] styleableIdsCapG1 = {
            2130968916, 2130968917, 2130968918, 2130969010, 2130969163, 2130969164, 2130969165, 2130969166,
            2130969167, 2130969168, 2130969169, 2130969170, 2130969178, 2130969250, 2130969565, 2130969757,
            2130969759, 2130969852, R.attr.option_title, 2130970020, 2130970021, 2130970028, 2130970031, 2130970034
    };

    /**
     * Two consecutive literals, positions 0 and 1.
     */
    public static final int[] styleableIdsF2 = {
            2130969394, 2130969395
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsI2 = {
            16843173, 16843551, 16844359, 2130968636, 2130969375
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsJ2 = {
            16843015, 2130968769, 2130968780, 2130968781
    };

    /**
     * Size 124, positions 0 to 123, so even the largest position constant below, 71, is in range
     * for it. All five entries of styleableIdsH6 occur somewhere in this array.
     */
    public static final int[] styleableIdsK2 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968640, 2130968643,
            2130968712, 2130968713, 2130968714, 2130968844, 2130968992, 2130968993, 2130969111, 2130969219,
            2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969228, 2130969229, 2130969230, 2130969231, 2130969233, 2130969234, 2130969235, 2130969236,
            2130969237, 2130969262, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401,
            2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
            2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417,
            2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969425,
            2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432, 2130969433,
            2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441,
            2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
            2130969454, 2130969457, 2130969468, 2130969625, 2130969626, 2130969678, 2130969690, 2130969695,
            2130969713, 2130969714, 2130969715, 2130970062, 2130970064, 2130970066, 2130970116
    };

    /**
     * Size 115, positions 0 to 114.
     */
    public static final int[] styleableIdsL2 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968712, 2130968713, 2130968714,
            2130968844, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968989, 2130968992,
            2130968993, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969233, 2130969234,
            2130969235, 2130969236, 2130969237, 2130969262, 2130969387, 2130969396, 2130969397, 2130969398,
            2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
            2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414,
            2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
            2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430,
            2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438,
            2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450,
            2130969451, 2130969452, 2130969453, 2130969454, 2130969457, 2130969462, 2130969468
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsM2 = {
            2130968995, 2130969694
    };

    /**
     * Size 122, positions 0 to 121. Its first 13 entries, positions 0 to 12, match styleableIdsK2.
     * At position 13 it holds 16843189 where styleableIdsK2 holds 16843551, so from that point the
     * two arrays place shared values at different positions.
     */
    public static final int[] styleableIdsN2 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968640, 2130968643, 2130968712, 2130968713, 2130968714, 2130968844, 2130968988, 2130968992,
            2130968993, 2130969090, 2130969111, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223,
            2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231,
            2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969262, 2130969396, 2130969397,
            2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
            2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413,
            2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422,
            2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430,
            2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969438, 2130969439,
            2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449, 2130969450, 2130969451,
            2130969452, 2130969453, 2130969454, 2130969457, 2130969468, 2130969625, 2130969626, 2130969678,
            2130969690, 2130969695, 2130969715, 2130970064, 2130970066
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsO2 = {
            2130969374, 2130969850
    };

    /**
     * Seven entries, positions 0 to 6.
     */
    public static final int[] styleableIdsP2 = {
            16842931, 2130969391, 2130969392, 2130969393, 2130969442, 2130969455, 2130969456
    };

    /**
     * Eleven entries, positions 0 to 10.
     */
    public static final int[] styleableIdsQ2 = {
            2130968673, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969075,
            2130969076, 2130969077, 2130969573
    };

    /**
     * Eight entries, positions 0 to 7.
     */
    public static final int[] styleableIdsR2 = {
            2130968671, 2130968672, 2130968711, 2130968924, 2130969116, 2130969257, 2130969815, 2130969993
    };

    /**
     * One entry; the same literal occurs in many other arrays here, for example at position 12 of
     * styleableIdsA.
     */
    public static final int[] styleableIdsS2 = {
            2130969131
    };

    /**
     * Seven entries, positions 0 to 6.
     */
    public static final int[] styleableIdsT2 = {
            2130968915, 2130969131, 2130969171, 2130969172, 2130969274, 2130969792, 2130969796
    };

    /**
     * Two entries; the first is also the only entry of styleableIdsCapN2.
     */
    public static final int[] styleableIdsU2 = {
            2130968715, 2130968716
    };

    /**
     * Seventeen entries, positions 0 to 16.
     */
    public static final int[] styleableIdsX2 = {
            16842766, 2130968694, 2130968695, 2130968737, 2130969131, 2130969148, 2130969186, 2130969187,
            2130969274, 2130969286, 2130969563, 2130969706, 2130969750, 2130969771, 2130969779, 2130969792,
            2130970103
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsCapN2 = {
            2130968715
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsCapP2 = {
            2130969363, 2130969474
    };

    /**
     * Seven consecutive literals, positions 0 to 6.
     */
    public static final int[] styleableIdsCapQ2 = {
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246
    };

    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] styleableIdsCapR2 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969238, 2130969247, 2130969248, 2130969249,
            2130970071
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsCapS2 = {
            16843017, 16843264, 2130969252
    };

    /**
     * Three entries. styleableIdsCapX2 is this array without its middle entry, so a value at
     * position 2 here is at position 1 there.
     */
    public static final int[] styleableIdsCapW2 = {
            16842755, 16842960, 16842961
    };

    /**
     * Two entries: positions 0 and 2 of styleableIdsCapW2, so position 1 here holds what
     * styleableIdsCapW2 holds at position 2.
     */
    public static final int[] styleableIdsCapX2 = {
            16842755, 16842961
    };

    /**
     * Twelve entries, positions 0 to 11.
     */
    public static final int[] styleableIdsCapY2 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsCapZ2 = {
            16843173, 16844052
    };

    /**
     * Fourteen entries, positions 0 to 13.
     */
    public static final int[] styleableIdsA3 = {
            2130968638, 2130968732, 2130968756, 2130969011, 2130969064, 2130969312, 2130969313, 2130969314,
            2130969316, 2130969661, 2130969752, 2130969753, 2130969754, 2130970118
    };

    /**
     * Seven entries, identical in value and order to positions 14 to 20 of styleableIdsF0, so
     * position i here matches position i + 14 there; for example, position 3 here and position 17
     * there both hold 2130969663.
     */
    public static final int[] styleableIdsB3 = {
            2130969502, 2130969503, 2130969504, 2130969663, 2130969665, 2130969666, 2130969669
    };

    /**
     * Nineteen entries, positions 0 to 18.
     */
    public static final int[] styleableIdsC3 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969067, 2130969255, 2130969625, 2130969627, 2130970062, 2130970064,
            2130970066
    };

    /**
     * Twenty-one entries, positions 0 to 20. The first 16 match styleableIdsF3, and positions 16
     * to 20 hold 2130970120 through 2130970124.
     */
    public static final int[] styleableIdsD3 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969067, 2130969255, 2130969625, 2130969627, 2130970064, 2130970066, 2130970120,
            2130970121, 2130970122, 2130970123, 2130970124
    };

    /**
     * Twelve entries, positions 0 to 11.
     */
    public static final int[] styleableIdsE3 = {
            2130969067, 2130969111, 2130969255, 2130969372, 2130969627, 2130969678, 2130969684, 2130969685,
            2130969686, 2130969687, 2130969806, 2130970064
    };

    /**
     * Twenty-one entries sharing their first 16 with styleableIdsD3. Positions 16 to 20 hold
     * 2130970119 through 2130970123, so 2130970120 is at position 17 here but at position 16 in
     * styleableIdsD3.
     */
    public static final int[] styleableIdsF3 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130969067, 2130969255, 2130969625, 2130969627, 2130970064, 2130970066, 2130970119,
            2130970120, 2130970121, 2130970122, 2130970123
    };

    /**
     * Thirteen entries, positions 0 to 12.
     */
    public static final int[] styleableIdsG3 = {
            2130969255, 2130969627, 2130969628, 2130969629, 2130969652, 2130969654, 2130969655, 2130970068,
            2130970069, 2130970070, 2130970113, 2130970114, 2130970115
    };

    /**
     * Seventy-six entries, positions 0 to 75.
     */
    public static final int[] styleableIdsH3 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968712, 2130968713, 2130968714, 2130968844, 2130968992, 2130968993, 2130969262, 2130969396,
            2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
            2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412,
            2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420,
            2130969421, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969427, 2130969428,
            2130969429, 2130969431, 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437,
            2130969438, 2130969439, 2130969440, 2130969441, 2130969443, 2130969444, 2130969448, 2130969449,
            2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969457, 2130969468, 2130969561,
            2130969567, 2130969574, 2130969578
    };

    /**
     * Nine entries, positions 0 to 8.
     */
    public static final int[] styleableIdsI3 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130969096, 2130969104, 2130969569, 2130969791
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsJ3 = {
            16842931, 16842996, 16842997, 16843137
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsK3 = {
            2130969317, 2130969321
    };

    /**
     * Two consecutive literals, positions 0 and 1.
     */
    public static final int[] styleableIdsL3 = {
            16843436, 16843437
    };

    /**
     * Four consecutive literals, positions 0 to 3.
     */
    public static final int[] styleableIdsM3 = {
            2130968687, 2130968688, 2130968689, 2130968690
    };

    /**
     * Six consecutive literals, positions 0 to 5.
     */
    public static final int[] styleableIdsN3 = {
            2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517
    };

    /**
     * Six entries, positions 0 to 5.
     */
    public static final int[] styleableIdsO3 = {
            16843296, 16843916, 2130969799, 2130969800, 2130969801, 2130969802
    };

    /**
     * Twenty-two entries, positions 0 to 21, with R.attr.badge_icon at position 10; the same R
     * field is in styleableIdsA.
     */
    public static final int[] styleableIdsV3 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968694, 2130968695, 2130969020,
            2130969131, R.attr.badge_icon, 2130969289, 2130969290, 2130969291, 2130969293, 2130969294, 2130969750,
            2130969771, 2130969779, 2130969857, 2130969858, 2130970033
    };

    /**
     * Four entries, positions 0 to 3.
     */
    public static final int[] styleableIdsCapQ3 = {
            16842766, 2130968850, 2130969768, 2130969805
    };

    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] styleableIdsCapV3 = {
            16843277, 2130969079, 2130969080, 2130969081, 2130969082, 2130969648, 2130969720, 2130970146,
            2130970147, 2130970148
    };

    /**
     * Ten entries, positions 0 to 9; its first four match positions 1 to 4 of styleableIdsV3.
     */
    public static final int[] styleableIdsE4 = {
            16843191, 16843192, 16843193, 16843194, 2130969344, 2130969356, 2130969357, 2130969364,
            2130969365, 2130969369
    };

    /**
     * Thirteen entries, positions 0 to 12.
     */
    public static final int[] styleableIdsP4 = {
            16843237, 2130968808, 2130968852, 2130968854, 2130968855, 2130968856, 2130968857, 2130969750,
            2130969771, 2130969779, 2130969843, 2130969857, 2130969858
    };

    /**
     * Eleven entries, positions 0 to 10. It holds both entries of styleableIdsCapN4, at positions
     * 5 and 10, and position 10 is also the only entry of styleableIdsE7.
     */
    public static final int[] styleableIdsCapA4 = {
            16843015, 2130968769, 2130968771, 2130968773, 2130968774, 2130968780, 2130968825, 2130968859,
            2130969150, 2130969157, 2130970105
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsCapL4 = {
            2130969844, 2130969845
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsCapM4 = {
            2130969097, 2130969102, 2130969103, 2130969105, 2130969381
    };

    /**
     * Two entries, found at positions 5 and 10 of styleableIdsCapA4.
     */
    public static final int[] styleableIdsCapN4 = {
            2130968780, 2130970105
    };

    /**
     * Two entries; the same pair sits side by side in several larger arrays, such as positions 21
     * and 22 of styleableIdsF0.
     */
    public static final int[] styleableIdsCapQ4 = {
            2130969771, 2130969779
    };

    /**
     * Six entries, positions 0 to 5.
     */
    public static final int[] styleableIdsCapT4 = {
            2130969996, 2130969997, 2130969998, 2130970055, 2130970056, 2130970057
    };

    /**
     * Three entries; positions 1 and 2 match those of styleableIdsCapY4, and only position 0
     * differs.
     */
    public static final int[] styleableIdsCapU4 = {
            16843958, 16844159, 2130969473
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsCapY4 = {
            16842804, 16844159, 2130969473
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsC5 = {
            2130968903, 2130969373
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsD5 = {
            2130969493, 2130969495, 2130969642, 2130969868, 2130970019
    };

    /**
     * Six entries, positions 0 to 5.
     */
    public static final int[] styleableIdsJ5 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };

    /**
     * Twenty-three entries, positions 0 to 22.
     */
    public static final int[] styleableIdsK5 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968603, 2130968623, 2130968625, 2130968637, 2130968996,
            2130969293, 2130969294, 2130969650, 2130969786, 2130970045
    };

    /**
     * Nine entries, positions 0 to 8.
     */
    public static final int[] styleableIdsL5 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969705, 2130969861
    };

    /**
     * Six consecutive literals, positions 0 to 5.
     */
    public static final int[] styleableIdsM5 = {
            2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584
    };

    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] styleableIdsN5 = {
            2130968640, 2130968643, 2130969111, 2130969624, 2130969626, 2130969678, 2130969713, 2130969714,
            2130969715, 2130970064
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsO5 = {
            2130969653, 2130969656
    };

    /**
     * Six entries, positions 0 to 5.
     */
    public static final int[] styleableIdsP5 = {
            2130968669, 2130969066, 2130969387, 2130969585, 2130969625, 2130969793
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsQ5 = {
            2130969083, 2130969388
    };

    /**
     * Three consecutive literals, positions 0 to 2.
     */
    public static final int[] styleableIdsR5 = {
            2130969921, 2130969922, 2130969923
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsS5 = {
            16843093, 16843097, 16843173, 2130969501, 2130969771
    };

    /**
     * Fourteen entries, positions 0 to 13.
     */
    public static final int[] styleableIdsT5 = {
            2130968694, 2130969131, 2130969341, 2130969342, 2130969348, 2130969349, 2130969353, 2130969354,
            2130969355, 2130969367, 2130969368, 2130969369, 2130969379, 2130969570
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsU5 = {
            2130969267, 2130969351, 2130969572, 2130969663, 2130969669
    };

    /**
     * Thirty-five entries, positions 0 to 34.
     */
    public static final int[] styleableIdsV5 = {
            16842931, 16842964, 16842973, 16843039, 2130968740, 2130969102, 2130969103, 2130969122,
            2130969131, 2130969267, 2130969342, 2130969345, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
            2130969366, 2130969369, 2130969370, 2130969570, 2130969771, 2130969779, 2130969862, 2130969863,
            2130969864, 2130969865, 2130970046
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsD6 = {
            2130968900, 2130969909
    };

    /**
     * Nineteen entries, positions 0 to 18.
     */
    public static final int[] styleableIdsE6 = {
            2130968674, 2130969108, 2130969109, 2130969110, 2130969472, 2130969557, 2130969566, 2130969630,
            2130969646, 2130969658, 2130969751, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
            2130970047, 2130970048, 2130970049
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsF6 = {
            16843126, 16843465, 2130969660
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsG6 = {
            2130969840
    };

    /**
     * Five entries, each of which also occurs in styleableIdsK2.
     */
    public static final int[] styleableIdsH6 = {
            16842972, 16843551, 2130969430, 2130969625, 2130970116
    };

    /**
     * One entry; it also sits at position 1 of styleableIdsCapC1.
     */
    public static final int[] styleableIdsI6 = {
            2130969540
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsK6 = {
            2130969576, 2130970108
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsL6 = {
            2130969662, 2130969668
    };

    /**
     * Twelve entries, positions 0 to 11.
     */
    public static final int[] styleableIdsM6 = {
            16842948, 16842987, 16842993, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969389, 2130969740, 2130969812, 2130969826
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsN6 = {
            2130969335
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsP6 = {
            2130968722
    };

    /**
     * Twelve entries, positions 0 to 11.
     */
    public static final int[] styleableIdsR6 = {
            16842804, 16843087, 16843088, 2130969084, 2130969086, 2130969131, 2130969251, 2130969275,
            2130969642, 2130969857, 2130969858, 2130970016
    };

    /**
     * Twenty-seven entries, positions 0 to 26.
     */
    public static final int[] styleableIdsS6 = {
            16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968641, 2130968642,
            2130968676, 2130968905, 2130968986, 2130969085, 2130969259, 2130969267, 2130969275, 2130969297,
            2130969386, 2130969716, 2130969717, 2130969760, 2130969761, 2130969762, 2130969866, 2130969875,
            2130970104, 2130970117
    };

    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] styleableIdsT6 = {
            2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969021, 2130969022, 2130969023,
            2130969024, 2130969025
    };

    /**
     * Eleven entries. Positions 0 to 6 hold the consecutive literals 2130969003 through
     * 2130969009, five of which also end styleableIdsCapF0.
     */
    public static final int[] styleableIdsCapE6 = {
            2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969771,
            2130969779, 2130969857, 2130969858
    };

    /**
     * Eight entries; positions 0 to 4 match positions 0 to 4 of styleableIdsF0.
     */
    public static final int[] styleableIdsCapF6 = {
            16843039, 16843040, 16843840, 2130968694, 2130968717, 2130969014, 2130969771, 2130969779
    };

    /**
     * Twenty-five entries, positions 0 to 24.
     */
    public static final int[] styleableIdsCapL6 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969263, 2130969264, 2130969376, 2130969378,
            2130969577, 2130969994, 2130969995, 2130969999, 2130970000, 2130970001, 2130970005, 2130970006,
            2130970007, 2130970011, 2130970012, 2130970013, 2130970051, 2130970052, 2130970053, 2130970058
    };

    /**
     * Three consecutive literals, positions 0 to 2.
     */
    public static final int[] styleableIdsCapM6 = {
            2130969809, 2130969810, 2130969811
    };

    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] styleableIdsCapN6 = {
            16843039, 2130968624, 2130968645, 2130968691, 2130968694, 2130968695, 2130969131, 2130969558,
            2130969771, 2130969779
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsCapY6 = {
            16842930, 16843126, 16843131, 16843362, 2130969698
    };

    /**
     * Two entries, positions 0 and 1.
     */
    public static final int[] styleableIdsCapZ6 = {
            16842960, 2130968994
    };

    /**
     * Same six values, in the same order, as styleableIdsH, but a separate array object.
     */
    public static final int[] styleableIdsA7 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };

    /**
     * One entry; it is the second entry of styleableIdsI and the first of styleableIdsJ.
     */
    public static final int[] styleableIdsB7 = {
            16843161
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsC7 = {
            2130969087
    };

    /**
     * Fourteen entries, positions 0 to 13.
     */
    public static final int[] styleableIdsD7 = {
            16843044, 16843045, 16843074, 2130969794, 2130969819, 2130969876, 2130969877, 2130969879,
            2130970002, 2130970003, 2130970004, 2130970050, 2130970060, 2130970061
    };

    /**
     * One entry; it is also the last entry of styleableIdsCapA4 and of styleableIdsCapN4.
     */
    public static final int[] styleableIdsE7 = {
            2130970105
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsF7 = {
            16842754, 16842994, 16843087
    };

    /**
     * Twenty-seven entries, positions 0 to 26.
     */
    public static final int[] styleableIdsJ7 = {
            2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887,
            2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895,
            2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969903, 2130969904,
            2130969906, 2130969907, 2130969908
    };

    /**
     * Sixteen entries, positions 0 to 15.
     */
    public static final int[] styleableIdsCapL7 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969239, 2130969248, 2130969924, 2130969979
    };

    /**
     * One entry, so only position 0 is valid.
     */
    public static final int[] styleableIdsCapZ7 = {
            2130969974
    };

    /**
     * Seventy-two entries, positions 0 to 71, so 71, the largest position constant below, is
     * exactly its last valid position.
     */
    public static final int[] styleableIdsB8 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968745, 2130968746,
            2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754,
            2130968755, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969138,
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969158, 2130969159, 2130969162,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969673, 2130969674, 2130969675, 2130969676, 2130969677, 2130969691, 2130969692, 2130969693,
            2130969702, 2130969703, 2130969704, 2130969771, 2130969779, 2130969833, 2130969834, 2130969835,
            2130969836, 2130969837, 2130969838, 2130969839, 2130969872, 2130969873, 2130969874
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsU9 = {
            16842804, 2130969146, 2130969147
    };

    /**
     * Thirty entries, positions 0 to 29, with R.attr.option_title at position 21.
     */
    public static final int[] styleableIdsY9 = {
            16842927, 16843072, 2130968770, 2130968913, 2130968914, 2130968997, 2130968998, 2130968999,
            2130969000, 2130969001, 2130969002, 2130969492, 2130969494, 2130969559, 2130969570, 2130969640,
            2130969641, 2130969698, 2130969867, 2130969869, 2130969870, R.attr.option_title, 2130970022, 2130970023,
            2130970024, 2130970025, 2130970026, 2130970027, 2130970029, 2130970030
    };

    /**
     * Eight entries, positions 0 to 7.
     */
    public static final int[] styleableIdsZ9 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968694
    };

    /**
     * Twelve entries, positions 0 to 11.
     */
    public static final int[] styleableIdsCapA9 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970062
    };

    /**
     * Eleven entries, positions 0 to 10.
     */
    public static final int[] styleableIdsCapB9 = {
            16842960, 2130968682, 2130968990, 2130968991, 2130969126, 2130969388, 2130969622, 2130969678,
            2130969827, 2130970063, 2130970065
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsCapC9 = {
            2130968994, 2130969735, 2130969736, 2130969737, 2130969738
    };

    /**
     * Five entries, positions 0 to 4.
     */
    public static final int[] styleableIdsCapD9 = {
            16842752, 16842970, 2130969664, 2130969667, 2130969992
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsCapE9 = {
            16842964, 2130968694, 2130968695
    };

    /**
     * One entry; the same literal opens styleableIdsK2, styleableIdsL2, styleableIdsN2,
     * styleableIdsH3 and styleableIdsM6.
     */
    public static final int[] styleableIdsCapF9 = {
            16842948
    };

    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] styleableIdsCapG9 = {
            16842960, 16842994, 16842995
    };


    /**
     * There is no attrIndexA4, and attrIndexA3 and attrIndexA5 both hold 4. For every letter from
     * A to M the suffix-3 and suffix-5 constants hold the same value, for example 4 for A and 16
     * for M. The match breaks at N, where N3 is 19 and N5 is 17. A8 = 24 starts a run that rises
     * by one per letter to attrIndexZ8 = 49.
     */
    public static final int attrIndexA0 = 20, attrIndexA1 = 0, attrIndexA2 = 2, attrIndexA3 = 4, attrIndexA5 = 4,
            attrIndexA6 = 6, attrIndexA7 = 16, attrIndexA8 = 24;
    /**
     * B4 = 0 starts a suffix-4 run that rises by one per letter to F4 = 4, skips 5, and goes on
     * from G4 = 6 to K4 = 10.
     */
    public static final int attrIndexB0 = 21, attrIndexB1 = 1, attrIndexB2 = 3, attrIndexB3 = 5, attrIndexB4 = 0,
            attrIndexB5 = 5, attrIndexB6 = 7, attrIndexB7 = 17, attrIndexB8 = 25;
    /**
     * C0 = 23 skips 22 after B0 = 21, and there is no C1, so the suffix-1 values go A1 = 0, B1 =
     * 1, then D1 = 0.
     */
    public static final int attrIndexC0 = 23, attrIndexC2 = 4, attrIndexC3 = 6, attrIndexC4 = 1, attrIndexC5 = 6,
            attrIndexC6 = 8, attrIndexC7 = 18, attrIndexC8 = 26;
    /**
     * D1 = 0 restarts the suffix-1 values, and D6 = 9 ends the run A6 to D6 (6, 7, 8, 9). Suffix 7
     * climbs from A7 = 16 here to K7 = 26.
     */
    public static final int attrIndexD1 = 0, attrIndexD2 = 5, attrIndexD3 = 7, attrIndexD4 = 2, attrIndexD5 = 7,
            attrIndexD6 = 9, attrIndexD7 = 19, attrIndexD8 = 27;
    /**
     * The E group has no suffix 0 or 6; E4 = 3 and E7 = 20 continue their runs by one.
     */
    public static final int attrIndexE1 = 1, attrIndexE2 = 6, attrIndexE3 = 8, attrIndexE4 = 3, attrIndexE5 = 8,
            attrIndexE7 = 20, attrIndexE8 = 28;
    /**
     * Like E, F has no suffix 0 or 6, and F4 = 4 is the last value before the suffix-4 run skips
     * to 6.
     */
    public static final int attrIndexF1 = 2, attrIndexF2 = 7, attrIndexF3 = 9, attrIndexF4 = 4, attrIndexF5 = 9,
            attrIndexF7 = 21, attrIndexF8 = 29;
    /**
     * G = 0 starts the bare-letter run, which rises by one per letter to Z = 19. G6 = 2 restarts
     * the suffix-6 values, which run to K6 = 6. G4 = 6 and G0 = 3 do not follow from the F group.
     */
    public static final int
            attrIndexG = 0,
            attrIndexG0 = 3,
            attrIndexG2 = 8,
            attrIndexG3 = 10,
            attrIndexG4 = 6,
            attrIndexG5 = 10,
            attrIndexG6 = 2,
            attrIndexG7 = 22,
            attrIndexG8 = 30;

    /**
     * H1 = 0 restarts the suffix-1 values, which then rise by one per letter without a gap to Z1 =
     * 18.
     */
    public static final int
            attrIndexH = 1,
            attrIndexH1 = 0,
            attrIndexH2 = 9,
            attrIndexH3 = 11,
            attrIndexH4 = 7,
            attrIndexH5 = 11,
            attrIndexH6 = 3,
            attrIndexH7 = 23,
            attrIndexH8 = 31;
    /**
     * Each value here is one above its H counterpart; for example, I8 = 32 follows H8 = 31 in the
     * suffix-8 run.
     */
    public static final int
            attrIndexI = 2,
            attrIndexI1 = 1,
            attrIndexI2 = 10,
            attrIndexI3 = 12,
            attrIndexI4 = 8,
            attrIndexI5 = 12,
            attrIndexI6 = 4,
            attrIndexI7 = 24,
            attrIndexI8 = 32;
    /**
     * J0 = 0 starts the uppercase suffix-0 values; K0 is 1, and then L0 = 3 skips 2.
     */
    public static final int
            attrIndexJ = 3,
            attrIndexJ0 = 0,
            attrIndexJ1 = 2,
            attrIndexJ2 = 11,
            attrIndexJ3 = 13,
            attrIndexJ4 = 9,
            attrIndexJ5 = 13,
            attrIndexJ6 = 5,
            attrIndexJ7 = 25,
            attrIndexJ8 = 33;
    /**
     * K7 = 26 is the last of the upper suffix-7 run: there is no L7, and M7 restarts at 0.
     */
    public static final int
            attrIndexK = 4,
            attrIndexK0 = 1,
            attrIndexK1 = 3,
            attrIndexK2 = 12,
            attrIndexK3 = 14,
            attrIndexK4 = 10,
            attrIndexK5 = 14,
            attrIndexK6 = 6,
            attrIndexK7 = 26,
            attrIndexK8 = 34;
    /**
     * L2 = 15 jumps from K2 = 12, and from here L2 equals L3 (15), as M2 equals M3 (16). No L4, L6
     * or L7 exist.
     */
    public static final int
            attrIndexL = 5,
            attrIndexL0 = 3,
            attrIndexL1 = 4,
            attrIndexL2 = 15,
            attrIndexL3 = 15,
            attrIndexL5 = 15,
            attrIndexL8 = 35;
    /**
     * M7 = 0 starts a second suffix-7 run that climbs to W7 = 10; M2, M3 and M5 all hold 16.
     */
    public static final int
            attrIndexM = 6,
            attrIndexM0 = 4,
            attrIndexM1 = 5,
            attrIndexM2 = 16,
            attrIndexM3 = 16,
            attrIndexM5 = 16,
            attrIndexM7 = 0,
            attrIndexM8 = 36;
    /**
     * There is no N2. N3 = 19 jumps by 3 from M3 = 16, while N5 = 17 rises by only 1, which is
     * where suffixes 3 and 5 stop matching.
     */
    public static final int
            attrIndexN = 7,
            attrIndexN0 = 5,
            attrIndexN1 = 6,
            attrIndexN3 = 19,
            attrIndexN5 = 17,
            attrIndexN7 = 1,
            attrIndexN8 = 37;
    /**
     * O2, O4 and O6 all hold 0, each starting its own restarted run: O6 to X6 rises 0 to 9, and O4
     * = 0 is followed by P4 = 1.
     */
    public static final int
            attrIndexO = 8,
            attrIndexO0 = 6,
            attrIndexO1 = 7,
            attrIndexO2 = 0,
            attrIndexO3 = 20,
            attrIndexO4 = 0,
            attrIndexO5 = 18,
            attrIndexO6 = 0,
            attrIndexO7 = 2,
            attrIndexO8 = 38;
    /**
     * P4 and P6 both hold 1; P3 = 21 ends the suffix-3 values that began at A3 = 4, because R3
     * restarts at 0.
     */
    public static final int
            attrIndexP = 9,
            attrIndexP0 = 7,
            attrIndexP1 = 8,
            attrIndexP3 = 21,
            attrIndexP4 = 1,
            attrIndexP5 = 19,
            attrIndexP6 = 1,
            attrIndexP7 = 3,
            attrIndexP8 = 39;
    /**
     * Q5 = 20 continues the suffix-5 run, and Q6 = 2 continues the run that began at O6 = 0.
     */
    public static final int
            attrIndexQ = 10,
            attrIndexQ0 = 8,
            attrIndexQ1 = 9,
            attrIndexQ5 = 20,
            attrIndexQ6 = 2,
            attrIndexQ7 = 4,
            attrIndexQ8 = 40;
    /**
     * R3 and R4 are both 0, restarting suffixes 3 and 4; R3 to U3 then climbs 0 to 3.
     */
    public static final int
            attrIndexR = 11,
            attrIndexR0 = 9,
            attrIndexR1 = 10,
            attrIndexR3 = 0,
            attrIndexR4 = 0,
            attrIndexR5 = 21,
            attrIndexR6 = 3,
            attrIndexR7 = 5,
            attrIndexR8 = 41;
    /**
     * S3 and S4 both hold 1, one above R3 and R4.
     */
    public static final int
            attrIndexS = 12,
            attrIndexS0 = 10,
            attrIndexS1 = 11,
            attrIndexS3 = 1,
            attrIndexS4 = 1,
            attrIndexS5 = 22,
            attrIndexS6 = 4,
            attrIndexS7 = 6,
            attrIndexS8 = 42;
    /**
     * T2 = 0 restarts suffix 2, which climbs to V2 = 2; T3 = 2 continues from R3.
     */
    public static final int
            attrIndexT = 13,
            attrIndexT0 = 11,
            attrIndexT1 = 12,
            attrIndexT2 = 0,
            attrIndexT3 = 2,
            attrIndexT5 = 23,
            attrIndexT6 = 5,
            attrIndexT7 = 7,
            attrIndexT8 = 43;
    /**
     * U2 = 1 and U3 = 3; U5 = 24 and U8 = 44 continue their runs by one.
     */
    public static final int
            attrIndexU = 14,
            attrIndexU0 = 12,
            attrIndexU1 = 13,
            attrIndexU2 = 1,
            attrIndexU3 = 3,
            attrIndexU5 = 24,
            attrIndexU6 = 6,
            attrIndexU7 = 8,
            attrIndexU8 = 44;
    /**
     * There is no V3, and V4 = 0 restarts suffix 4 for the second time after R4 = 0 and S4 = 1,
     * running to X4 = 2.
     */
    public static final int
            attrIndexV = 15,
            attrIndexV0 = 13,
            attrIndexV1 = 14,
            attrIndexV2 = 2,
            attrIndexV4 = 0,
            attrIndexV5 = 25,
            attrIndexV6 = 7,
            attrIndexV7 = 9,
            attrIndexV8 = 45;
    /**
     * W3 = 1 follows U3 = 3 because there is no V3, so the suffix-3 values from R to Z read 0, 1,
     * 2, 3, then 1, 2, 3, 4.
     */
    public static final int
            attrIndexW = 16,
            attrIndexW0 = 14,
            attrIndexW1 = 15,
            attrIndexW3 = 1,
            attrIndexW4 = 1,
            attrIndexW5 = 26,
            attrIndexW6 = 8,
            attrIndexW7 = 10,
            attrIndexW8 = 46;
    /**
     * X7 = 12 skips 11 after W7 = 10, and X6 = 9 ends the run that began at O6 = 0.
     */
    public static final int
            attrIndexX = 17,
            attrIndexX0 = 15,
            attrIndexX1 = 16,
            attrIndexX3 = 2,
            attrIndexX4 = 2,
            attrIndexX5 = 27,
            attrIndexX6 = 9,
            attrIndexX7 = 12,
            attrIndexX8 = 47;
    /**
     * Y5 = 30 skips 28 and 29 after X5 = 27, and Y7 = 14 skips 13 after X7 = 12; no Y6 exists.
     */
    public static final int
            attrIndexY = 18,
            attrIndexY0 = 16,
            attrIndexY1 = 17,
            attrIndexY3 = 3,
            attrIndexY5 = 30,
            attrIndexY7 = 14,
            attrIndexY8 = 48;
    /**
     * Z = 19 ends the bare-letter run, and Z8 = 49 ends the uppercase suffix-8 run, which
     * attrIndexLowerA9 = 50 continues.
     */
    public static final int
            attrIndexZ = 19,
            attrIndexZ0 = 17,
            attrIndexZ1 = 18,
            attrIndexZ3 = 4,
            attrIndexZ4 = 0,
            attrIndexZ5 = 31,
            attrIndexZ8 = 49;
    /**
     * LowerA0 = 20 repeats attrIndexA0, and LowerA1 = 18 repeats attrIndexZ1. LowerA8 = 0 starts
     * the lowercase suffix-8 values. LowerA6 = 32 is usable only with an array of at least 33
     * entries.
     */
    public static final int
            attrIndexLowerA0 = 20,
            attrIndexLowerA1 = 18,
            attrIndexLowerA2 = 19,
            attrIndexLowerA4 = 6,
            attrIndexLowerA5 = 1,
            attrIndexLowerA6 = 32,
            attrIndexLowerA8 = 0,
            attrIndexLowerA9 = 50;
    /**
     * LowerB0 = 21 repeats attrIndexB0, and LowerB6 = 33 needs an array of at least 34 entries.
     */
    public static final int
            attrIndexLowerB0 = 21,
            attrIndexLowerB1 = 19,
            attrIndexLowerB2 = 20,
            attrIndexLowerB4 = 7,
            attrIndexLowerB5 = 2,
            attrIndexLowerB6 = 33,
            attrIndexLowerB9 = 51;
    /**
     * LowerC8 repeats LowerA8 at 0, and LowerC6 = 34 ends the lowercase suffix-6 run 32, 33, 34.
     */
    public static final int
            attrIndexLowerC1 = 20,
            attrIndexLowerC2 = 21,
            attrIndexLowerC4 = 8,
            attrIndexLowerC6 = 34,
            attrIndexLowerC8 = 0,
            attrIndexLowerC9 = 52;
    /**
     * ChallengeTimelineView_daysRow, which holds 1, is the only field in the class whose name
     * starts with neither attrIndex nor styleableIds, so a search by prefix will not find it. No
     * attrIndexLowerD8 exists.
     */
    public static final int
            attrIndexLowerD1 = 21,
            attrIndexLowerD2 = 22,
            attrIndexLowerD4 = 9,
            ChallengeTimelineView_daysRow = 1,
            attrIndexLowerD9 = 53;
    /**
     * LowerE5 = 0 starts a lowercase suffix-5 run that climbs to LowerI5 = 4. LowerE8 = 2 follows
     * LowerC8 = 0 with no constant holding 1 in that suffix.
     */
    public static final int
            attrIndexLowerE1 = 22,
            attrIndexLowerE2 = 23,
            attrIndexLowerE5 = 0,
            attrIndexLowerE8 = 2,
            attrIndexLowerE9 = 54;
    /**
     * LowerF4 = 0 starts a suffix-4 run that rises by one per letter to LowerO4 = 9.
     */
    public static final int
            attrIndexLowerF1 = 23,
            attrIndexLowerF4 = 0,
            attrIndexLowerF5 = 1,
            attrIndexLowerF8 = 3,
            attrIndexLowerF9 = 55;
    /**
     * LowerG0, LowerG2 and LowerG7 each hold 0 and start their runs. LowerG0 to LowerZ0 climbs 0
     * to 19 without a gap.
     */
    public static final int
            attrIndexLowerG0 = 0,
            attrIndexLowerG1 = 24,
            attrIndexLowerG2 = 0,
            attrIndexLowerG4 = 1,
            attrIndexLowerG5 = 2,
            attrIndexLowerG7 = 0,
            attrIndexLowerG8 = 4,
            attrIndexLowerG9 = 56;
    /**
     * Every constant in this group is exactly one above its LowerG counterpart; for example,
     * LowerH1 = 25 against LowerG1 = 24, and LowerH9 = 57 against 56.
     */
    public static final int
            attrIndexLowerH0 = 1,
            attrIndexLowerH1 = 25,
            attrIndexLowerH2 = 1,
            attrIndexLowerH4 = 2,
            attrIndexLowerH5 = 3,
            attrIndexLowerH7 = 1,
            attrIndexLowerH8 = 5,
            attrIndexLowerH9 = 57;
    /**
     * There is no LowerI2, and LowerI7 = 2 ends the short suffix-7 run from LowerG7, since LowerK7
     * restarts at 0.
     */
    public static final int
            attrIndexLowerI0 = 2,
            attrIndexLowerI1 = 26,
            attrIndexLowerI4 = 3,
            attrIndexLowerI5 = 4,
            attrIndexLowerI7 = 2,
            attrIndexLowerI8 = 6,
            attrIndexLowerI9 = 58;
    /**
     * LowerJ6 is 0, and there is no suffix 5 or 7 for J; LowerJ9 = 59 is the last value before the
     * suffix-9 run skips ahead.
     */
    public static final int
            attrIndexLowerJ0 = 3,
            attrIndexLowerJ1 = 27,
            attrIndexLowerJ4 = 4,
            attrIndexLowerJ6 = 0,
            attrIndexLowerJ8 = 7,
            attrIndexLowerJ9 = 59;
    /**
     * LowerK9 = 62 jumps from LowerJ9 = 59, so no suffix-9 constant holds 60 or 61. LowerK7 = 0
     * starts a suffix-7 run that climbs to LowerZ7 = 15.
     */
    public static final int
            attrIndexLowerK0 = 4,
            attrIndexLowerK1 = 28,
            attrIndexLowerK4 = 5,
            attrIndexLowerK7 = 0,
            attrIndexLowerK8 = 8,
            attrIndexLowerK9 = 62;

    /**
     * Bare LowerL = 0 starts the lowercase bare-letter run, which climbs to LowerT = 8.
     */
    public static final int
            attrIndexLowerL = 0,
            attrIndexLowerL0 = 5,
            attrIndexLowerL1 = 29,
            attrIndexLowerL4 = 6,
            attrIndexLowerL7 = 1,
            attrIndexLowerL8 = 9,
            attrIndexLowerL9 = 63;
    /**
     * Each value here is one above its LowerL counterpart; for example, LowerM9 = 64 follows
     * LowerL9 = 63.
     */
    public static final int
            attrIndexLowerM = 1,
            attrIndexLowerM0 = 6,
            attrIndexLowerM1 = 30,
            attrIndexLowerM4 = 7,
            attrIndexLowerM7 = 2,
            attrIndexLowerM8 = 10,
            attrIndexLowerM9 = 64;
    /**
     * This group continues every run by one from LowerM, for example LowerN1 = 31 and LowerN8 =
     * 11.
     */
    public static final int
            attrIndexLowerN = 2,
            attrIndexLowerN0 = 7,
            attrIndexLowerN1 = 31,
            attrIndexLowerN4 = 8,
            attrIndexLowerN7 = 3,
            attrIndexLowerN8 = 11,
            attrIndexLowerN9 = 65;
    /**
     * LowerO4 = 9 ends the run that began at LowerF4 = 0, and LowerO6 is 0.
     */
    public static final int
            attrIndexLowerO = 3,
            attrIndexLowerO0 = 8,
            attrIndexLowerO1 = 32,
            attrIndexLowerO4 = 9,
            attrIndexLowerO6 = 0,
            attrIndexLowerO7 = 4,
            attrIndexLowerO8 = 12,
            attrIndexLowerO9 = 66;
    /**
     * LowerP3 = 0 starts a suffix-3 run that climbs to LowerU3 = 5; there is no LowerP4.
     */
    public static final int
            attrIndexLowerP = 4,
            attrIndexLowerP0 = 9,
            attrIndexLowerP1 = 33,
            attrIndexLowerP3 = 0,
            attrIndexLowerP7 = 5,
            attrIndexLowerP8 = 13,
            attrIndexLowerP9 = 67;
    /**
     * LowerQ4 restarts suffix 4 at 0, and that run climbs to LowerX4 = 7. LowerQ6 is also 0.
     */
    public static final int
            attrIndexLowerQ = 5,
            attrIndexLowerQ0 = 10,
            attrIndexLowerQ1 = 34,
            attrIndexLowerQ3 = 1,
            attrIndexLowerQ4 = 0,
            attrIndexLowerQ6 = 0,
            attrIndexLowerQ7 = 6,
            attrIndexLowerQ8 = 14,
            attrIndexLowerQ9 = 68;
    /**
     * Each value continues its run by one from LowerQ, for example LowerR4 = 1 and LowerR9 = 69.
     */
    public static final int
            attrIndexLowerR = 6,
            attrIndexLowerR0 = 11,
            attrIndexLowerR1 = 35,
            attrIndexLowerR3 = 2,
            attrIndexLowerR4 = 1,
            attrIndexLowerR7 = 7,
            attrIndexLowerR8 = 15,
            attrIndexLowerR9 = 69;
    /**
     * Each value continues its run by one from LowerR, for example LowerS3 = 3 and LowerS9 = 70.
     */
    public static final int
            attrIndexLowerS = 7,
            attrIndexLowerS0 = 12,
            attrIndexLowerS1 = 36,
            attrIndexLowerS3 = 3,
            attrIndexLowerS4 = 2,
            attrIndexLowerS7 = 8,
            attrIndexLowerS8 = 16,
            attrIndexLowerS9 = 70;
    /**
     * LowerT9 = 71 is the largest value in the class. It is in range only for the six arrays with
     * 72 or more entries: styleableIdsB8 (72), styleableIdsH3 (76), styleableIdsL2 (115),
     * styleableIdsN2 (122), styleableIdsK2 (124) and styleableIdsCapE (127).
     */
    public static final int
            attrIndexLowerT = 8,
            attrIndexLowerT0 = 13,
            attrIndexLowerT1 = 37,
            attrIndexLowerT3 = 4,
            attrIndexLowerT4 = 3,
            attrIndexLowerT7 = 9,
            attrIndexLowerT8 = 17,
            attrIndexLowerT9 = 71;
    /**
     * LowerU1 = 39 skips 38 after LowerT1 = 37; there is no bare LowerU and no LowerU9, and
     * LowerU6 restarts suffix 6 at 0.
     */
    public static final int
            attrIndexLowerU0 = 14,
            attrIndexLowerU1 = 39,
            attrIndexLowerU3 = 5,
            attrIndexLowerU4 = 4,
            attrIndexLowerU6 = 0,
            attrIndexLowerU7 = 10,
            attrIndexLowerU8 = 18;
    /**
     * LowerV9 = 0 restarts suffix 9 after LowerT9 = 71 and climbs to LowerX9 = 2. LowerV1 = 40 and
     * LowerV2 = 0 also belong here.
     */
    public static final int
            attrIndexLowerV0 = 15,
            attrIndexLowerV1 = 40,
            attrIndexLowerV2 = 0,
            attrIndexLowerV4 = 5,
            attrIndexLowerV6 = 1,
            attrIndexLowerV7 = 11,
            attrIndexLowerV8 = 19,
            attrIndexLowerV9 = 0;
    /**
     * Eleven constants. Bare LowerW = 0 restarts the bare-letter values, which run to LowerY = 2.
     * LowerW3 and LowerW5 also restart their suffixes at 0, and LowerW1 = 41 ends the lowercase
     * suffix-1 run.
     */
    public static final int
            attrIndexLowerW = 0,
            attrIndexLowerW0 = 16,
            attrIndexLowerW1 = 41,
            attrIndexLowerW2 = 1,
            attrIndexLowerW3 = 0,
            attrIndexLowerW4 = 6,
            attrIndexLowerW5 = 0,
            attrIndexLowerW6 = 2,
            attrIndexLowerW7 = 12,
            attrIndexLowerW8 = 20,
            attrIndexLowerW9 = 1;
    /**
     * There is no LowerX1 or LowerX2. Each other value continues its run by one from LowerW, for
     * example LowerX4 = 7.
     */
    public static final int
            attrIndexLowerX = 1,
            attrIndexLowerX0 = 17,
            attrIndexLowerX3 = 1,
            attrIndexLowerX4 = 7,
            attrIndexLowerX5 = 1,
            attrIndexLowerX6 = 3,
            attrIndexLowerX7 = 13,
            attrIndexLowerX8 = 21,
            attrIndexLowerX9 = 2;
    /**
     * LowerY4 = 11 skips 8, 9 and 10 after LowerX4 = 7, and LowerY2 = 0 restarts suffix 2.
     */
    public static final int
            attrIndexLowerY = 2,
            attrIndexLowerY0 = 18,
            attrIndexLowerY2 = 0,
            attrIndexLowerY3 = 2,
            attrIndexLowerY4 = 11,
            attrIndexLowerY5 = 2,
            attrIndexLowerY6 = 4,
            attrIndexLowerY7 = 14,
            attrIndexLowerY8 = 22;
    /**
     * Final group: LowerZ8 = 23 ends the lowercase suffix-8 run, and LowerZ7 = 15 ends the
     * suffix-7 run that began at LowerK7 = 0.
     */
    public static final int
            attrIndexLowerZ0 = 19,
            attrIndexLowerZ2 = 1,
            attrIndexLowerZ3 = 3,
            attrIndexLowerZ4 = 12,
            attrIndexLowerZ5 = 3,
            attrIndexLowerZ6 = 5,
            attrIndexLowerZ7 = 15,
            attrIndexLowerZ8 = 23;


}
