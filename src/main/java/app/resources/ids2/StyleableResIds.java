/*
 * Collects attribute index constants and int arrays of attribute resource ids. The arrays are in
 * the form Context.obtainStyledAttributes takes, where an index names a position in the resulting
 * TypedArray. Most entries are literal numbers. A few are R.attr references, which follow the
 * generated R class while the literals stay fixed. Several arrays repeat entries of others, and
 * two are empty.
 */
package app.resources.ids2;

import ua.com.soltetec.driver.R;

public abstract class StyleableResIds {

	// attribute indices, 0..31 without 12
	public static final int attrIndex4 = 4;
	public static final int attrIndex5 = 5;
	public static final int attrIndex6 = 6;
	public static final int attrIndex7 = 7;
	public static final int attrIndex8 = 8;
	public static final int attrIndex9 = 9;
	public static final int attrIndex10 = 10;
	public static final int attrIndex11 = 11;
	/**
	 * No attrIndex12 is declared, so position 12 of any array here has no named constant.
	 */
	public static final int attrIndex13 = 13;
	public static final int attrIndex14 = 14;
	public static final int attrIndex15 = 15;
	public static final int attrIndex16 = 16;
	public static final int attrIndex17 = 17;
	public static final int attrIndex18 = 18;
	public static final int attrIndex19 = 19;
	public static final int attrIndex20 = 20;
	public static final int attrIndex21 = 21;
	public static final int attrIndex22 = 22;
	public static final int attrIndex23 = 23;
	public static final int attrIndex24 = 24;
	public static final int attrIndex25 = 25;
	public static final int attrIndex26 = 26;
	public static final int attrIndex27 = 27;
	public static final int attrIndex28 = 28;
	public static final int attrIndex29 = 29;
	public static final int attrIndex30 = 30;
	public static final int attrIndex31 = 31;
	/**
	 * Indices 0 to 3 are declared after 31. Declaration order has no effect on these constants,
	 * and each value equals the number in its name.
	 */
	public static final int attrIndex0 = 0;
	public static final int attrIndex1 = 1;
	public static final int attrIndex2 = 2;
	public static final int attrIndex3 = 3;

	/**
	 * 29 entries, so indices 0 to 28 address it and attrIndex29 to attrIndex31 lie past its end.
	 * R.attr.badge_icon sits at index 17 and R.attr.option_title at index 27.
	 */
	public static final int[] attrsA = {
		2130968685
		,2130968692
		,2130968693
		,2130968997
		,2130968998
		,2130968999
		,2130969000
		,2130969001
		,2130969002
		,2130969074
		,2130969095
		,2130969096
		,2130969131
		,2130969268
		,2130969276
		,2130969282
		,2130969283
		,R.attr.badge_icon
		,2130969318
		,2130969352
		,2130969492
		,2130969643
		,2130969698
		,2130969709
		,2130969710
		,2130969867
		,2130969871
		,R.attr.option_title
		,2130970032
	};

	/**
	 * A single entry, so only attrIndex0 addresses it; the same value begins attrsE0.
	 */
	public static final int[] attrsB = {
		16842931
	};

	public static final int[] attrsC = {
		16843071
	};

	/**
	 * Empty, so the TypedArray built from it has length 0 and no index applies; attrsK is the
	 * same.
	 */
	public static final int[] attrsD = {
	};

	/**
	 * Five of the six entries also appear in attrsA, at indices 0, 1, 13, 26 and 28 there.
	 * 2130968912 is the only one not in attrsA.
	 */
	public static final int[] attrsE = {
		2130968685
		,2130968692
		,2130968912
		,2130969268
		,2130969871
		,2130970032
	};

	public static final int[] attrsF = {
		2130969160
		,2130969325
	};

	public static final int[] attrsG = {
		16842994
		,2130968772
		,2130968775
		,2130969480
		,2130969481
		,2130969631
		,2130969795
		,2130969803
	};

	/**
	 * Same six values in the same order as attrsO0. The two are separate arrays, so editing one
	 * leaves the other unchanged.
	 */
	public static final int[] attrsH = {
		16843036
		,16843156
		,16843157
		,16843158
		,16843532
		,16843533
	};

	/**
	 * 16843161 sits at index 1 here but at index 0 in attrsJ and attrsP0, so the same attribute
	 * needs a different index per array.
	 */
	public static final int[] attrsI = {
		16842960
		,16843161
	};

	public static final int[] attrsJ = {
		16843161
		,16843849
		,16843850
		,16843851
	};

	public static final int[] attrsK = {
	};

	public static final int[] attrsL = {
		16843033
		,2130969825
		,2130970014
		,2130970015
	};

	public static final int[] attrsM = {
		16843074
		,2130970008
		,2130970009
		,2130970010
	};

	public static final int[] attrsN = {
		16842804
		,16843117
		,16843118
		,16843119
		,16843120
		,16843666
		,16843667
	};

	/**
	 * attrsN, attrsO and attrsM0 all begin with 16842804, so index 0 reads the same attribute in
	 * each.
	 */
	public static final int[] attrsO = {
		16842804
		,2130968677
		,2130968678
		,2130968679
		,2130968680
		,2130968681
		,2130969112
		,2130969113
		,2130969114
		,2130969115
		,2130969117
		,2130969118
		,2130969119
		,2130969120
		,2130969135
		,2130969201
		,2130969239
		,2130969248
		,2130969380
		,2130969473
		,2130969924
		,2130969979
	};

	/**
	 * The largest array. R.attr.route_color and R.attr.fixed_location_background stand among the
	 * literals, and positions past 31 have no named constant.
	 */
	public static final int[] attrsP = {
		16842839
		,16842926
		,2130968590
		,2130968591
		,2130968592
		,2130968593
		,2130968594
		,2130968595
		,2130968596
		,2130968597
		,2130968598
		,2130968599
		,2130968600
		,2130968601
		,2130968602
		,2130968604
		,2130968605
		,2130968606
		,2130968607
		,2130968608
		,2130968609
		,2130968610
		,2130968611
		,2130968612
		,2130968613
		,2130968614
		,2130968615
		,2130968616
		,2130968617
		,2130968618
		,2130968619
		,2130968620
		,2130968621
		,2130968622
		,2130968626
		,2130968629
		,2130968630
		,2130968631
		,2130968632
		,2130968675
		,2130968738
		,2130968764
		,2130968765
		,2130968766
		,2130968767
		,2130968768
		,2130968777
		,2130968778
		,2130968848
		,2130968860
		,R.attr.route_color
		,2130968926
		,2130968927
		,2130968929
		,2130968930
		,2130968931
		,2130968932
		,2130968957
		,R.attr.fixed_location_background
		,2130968981
		,2130969012
		,2130969092
		,2130969093
		,2130969094
		,2130969101
		,2130969106
		,2130969124
		,2130969125
		,2130969128
		,2130969129
		,2130969130
		,2130969282
		,2130969311
		,2130969476
		,2130969477
		,2130969478
		,2130969479
		,2130969482
		,2130969483
		,2130969484
		,2130969485
		,2130969486
		,2130969487
		,2130969488
		,2130969489
		,2130969490
		,2130969670
		,2130969671
		,2130969672
		,2130969697
		,2130969699
		,2130969719
		,2130969722
		,2130969723
		,2130969724
		,2130969763
		,2130969764
		,2130969765
		,2130969766
		,2130969816
		,2130969817
		,2130969878
		,2130969947
		,2130969949
		,2130969950
		,2130969951
		,2130969953
		,2130969954
		,2130969955
		,2130969956
		,2130969967
		,2130969968
		,2130970035
		,2130970037
		,2130970042
		,2130970043
		,2130970111
		,2130970125
		,2130970126
		,2130970127
		,2130970128
		,2130970129
		,2130970130
		,2130970131
		,2130970132
		,2130970133
		,2130970134
	};

	public static final int[] attrsQ = {
		2130968635
	};

	public static final int[] attrsR = {
		2130969718
		,2130969783
	};

	public static final int[] attrsS = {
		16843016
		,2130968845
		,2130968846
		,2130968847
	};

	public static final int[] attrsT = {
		16843173
		,16843551
		,16844359
		,2130968636
		,2130969375
	};

	public static final int[] attrsU = {
		16843015
		,2130968769
		,2130968780
		,2130968781
	};

	/**
	 * 32 consecutive values, one for each position 0 to 31; position 12 is the only one without a
	 * constant.
	 */
	public static final int[] attrsV = {
		2130969032
		,2130969033
		,2130969034
		,2130969035
		,2130969036
		,2130969037
		,2130969038
		,2130969039
		,2130969040
		,2130969041
		,2130969042
		,2130969043
		,2130969044
		,2130969045
		,2130969046
		,2130969047
		,2130969048
		,2130969049
		,2130969050
		,2130969051
		,2130969052
		,2130969053
		,2130969054
		,2130969055
		,2130969056
		,2130969057
		,2130969058
		,2130969059
		,2130969060
		,2130969061
		,2130969062
		,2130969063
	};

	public static final int[] attrsW = {
		2130968671
		,2130968672
		,2130968711
		,2130968924
		,2130969116
		,2130969257
		,2130969815
		,2130969993
	};

	public static final int[] attrsX = {
		2130969240
		,2130969241
		,2130969242
		,2130969243
		,2130969244
		,2130969245
		,2130969246
	};

	public static final int[] attrsY = {
		16844082
		,16844083
		,16844095
		,16844143
		,16844144
		,2130969238
		,2130969247
		,2130969248
		,2130969249
		,2130970071
	};

	/**
	 * attrsA0 is this array without its middle entry, so 16842961 is at index 2 here and at index
	 * 1 there.
	 */
	public static final int[] attrsZ = {
		16842755
		,16842960
		,16842961
	};

	public static final int[] attrsA0 = {
		16842755
		,16842961
	};

	public static final int[] attrsB0 = {
		16843165
		,16843166
		,16843169
		,16843170
		,16843171
		,16843172
		,16843265
		,16843275
		,16844048
		,16844049
		,16844050
		,16844051
	};

	/**
	 * Shares 16843173 at index 0 with attrsT.
	 */
	public static final int[] attrsC0 = {
		16843173
		,16844052
	};

	/**
	 * 2130969096 sits at index 5 here and at index 11 in attrsA.
	 */
	public static final int[] attrsD0 = {
		16842927
		,16842948
		,16843046
		,16843047
		,16843048
		,2130969096
		,2130969104
		,2130969569
		,2130969791
	};

	public static final int[] attrsE0 = {
		16842931
		,16842996
		,16842997
		,16843137
	};

	public static final int[] attrsF0 = {
		16843436
		,16843437
	};

	public static final int[] attrsG0 = {
		16842766
		,16842960
		,16843156
		,16843230
		,16843231
		,16843232
	};

	public static final int[] attrsH0 = {
		16842754
		,16842766
		,16842960
		,16843014
		,16843156
		,16843230
		,16843231
		,16843233
		,16843234
		,16843235
		,16843236
		,16843237
		,16843375
		,2130968603
		,2130968623
		,2130968625
		,2130968637
		,2130968996
		,2130969293
		,2130969294
		,2130969650
		,2130969786
		,2130970045
	};

	public static final int[] attrsI0 = {
		16842926
		,16843052
		,16843053
		,16843054
		,16843055
		,16843056
		,16843057
		,2130969705
		,2130969861
	};

	public static final int[] attrsJ0 = {
		16843126
		,16843465
		,2130969660
	};

	public static final int[] attrsK0 = {
		2130969840
	};

	public static final int[] attrsL0 = {
		2130969662
		,2130969668
	};

	public static final int[] attrsM0 = {
		16842804
		,16842970
		,16843039
		,16843087
		,16843088
		,16843296
		,16843364
		,2130968641
		,2130968642
		,2130968676
		,2130968905
		,2130968986
		,2130969085
		,2130969259
		,2130969267
		,2130969275
		,2130969297
		,2130969386
		,2130969716
		,2130969717
		,2130969760
		,2130969761
		,2130969762
		,2130969866
		,2130969875
		,2130970104
		,2130970117
	};

	/**
	 * 2130969698 is the last entry here, at index 4; attrsA holds it at index 22 and attrsS0 at
	 * index 17.
	 */
	public static final int[] attrsN0 = {
		16842930
		,16843126
		,16843131
		,16843362
		,2130969698
	};

	public static final int[] attrsO0 = {
		16843036
		,16843156
		,16843157
		,16843158
		,16843532
		,16843533
	};

	public static final int[] attrsP0 = {
		16843161
	};

	public static final int[] attrsQ0 = {
		16843044
		,16843045
		,16843074
		,2130969794
		,2130969819
		,2130969876
		,2130969877
		,2130969879
		,2130970002
		,2130970003
		,2130970004
		,2130970050
		,2130970060
		,2130970061
	};

	/**
	 * The last four entries, at indices 12 to 15, also appear at indices 16, 17, 20 and 21 of
	 * attrsO.
	 */
	public static final int[] attrsR0 = {
		16842901
		,16842902
		,16842903
		,16842904
		,16842906
		,16842907
		,16843105
		,16843106
		,16843107
		,16843108
		,16843692
		,16844165
		,2130969239
		,2130969248
		,2130969924
		,2130969979
	};

	/**
	 * The six values 2130968997 to 2130969002 sit at indices 5 to 10 here and 3 to 8 in attrsA.
	 * R.attr.option_title is at index 21 here and 27 in attrsA.
	 */
	public static final int[] attrsS0 = {
		16842927
		,16843072
		,2130968770
		,2130968913
		,2130968914
		,2130968997
		,2130968998
		,2130968999
		,2130969000
		,2130969001
		,2130969002
		,2130969492
		,2130969494
		,2130969559
		,2130969570
		,2130969640
		,2130969641
		,2130969698
		,2130969867
		,2130969869
		,2130969870
		,R.attr.option_title
		,2130970022
		,2130970023
		,2130970024
		,2130970025
		,2130970026
		,2130970027
		,2130970029
		,2130970030
	};

	public static final int[] attrsT0 = {
		16842752
		,16842970
		,2130969664
		,2130969667
		,2130969992
	};

	public static final int[] attrsU0 = {
		16842964
		,2130968694
		,2130968695
	};

	public static final int[] attrsV0 = {
		16842960
		,16842994
		,16842995
	};
}
