/*
 * Holds fixed tables of attribute id numbers as public int arrays named ATTRS_n, plus int
 * constants named ATTRS_n_INDEX_i that give the position of one entry inside the array with the
 * same n. The class has no methods and no state beyond these static finals, so all work happens in
 * callers: they take an ATTRS_n array and read single entries through the matching position
 * constant, for example ATTRS_24[ATTRS_24_INDEX_6] yields 2130968699. Each position constant is a
 * literal number rather than something computed from its array. Keeping the two in step is
 * therefore done by hand whenever an array changes.
 */
package app.resources;

/**
 * Contiene las tablas de id's de los atributos de los controles.
 * Cada constante ATTRS_n_INDEX_i es la posición de un atributo dentro de la tabla ATTRS_n.
 */
public final class AttrIdTables {
    /**
     * Worked lookup: ATTRS_24 starts 16843039, 16843040, 16843840, 2130968672, 2130968697,
     * 2130968698, 2130968699, so ATTRS_24[6] is 2130968699. Inserting or removing any entry before
     * that point in ATTRS_24 moves that value to another position while this constant still reads
     * 6.
     */
    public static final int ATTRS_24_INDEX_6 = 6;
    /**
     * ATTRS_30[29] is 2130968839. ATTRS_30 holds 42 entries, so positions 0 to 41 are valid for it
     * and for no smaller table that might be passed by mistake.
     */
    public static final int ATTRS_30_INDEX_29 = 29;
    /**
     * ATTRS_50[10] is 2130969675, the entry right after 2130969405 at position 9 in that 17-entry
     * table.
     */
    public static final int ATTRS_50_INDEX_10 = 10;
    /**
     * ATTRS_75[8] is 2130968950; positions 0 to 5 of ATTRS_75 hold the smaller numbers and
     * positions 6 onward the larger ones.
     */
    public static final int ATTRS_75_INDEX_8 = 8;
    /**
     * Reads the first entry of ATTRS_116, 2130968945. The number 0 is shared with ATTRS_83_INDEX_0
     * and others, but ATTRS_83[0] is 2130968745, so a position constant gives the intended value
     * only with its own table.
     */
    public static final int ATTRS_116_INDEX_0 = 0;
    /**
     * ATTRS_130[3] is 2130970001; ATTRS_130 starts at 2130969998, so here position and value still
     * differ by that first value.
     */
    public static final int ATTRS_130_INDEX_3 = 3;
    /**
     * ATTRS_133[11] is 2130968722, part of the run 2130968718 to 2130968728 that fills positions 7
     * to 17 of ATTRS_133.
     */
    public static final int ATTRS_133_INDEX_11 = 11;
    /**
     * ATTRS_133[65] is 2130969949. ATTRS_133 has 74 entries, so this and the other ATTRS_133
     * positions up to 73 stay in range only while its length is kept.
     */
    public static final int ATTRS_133_INDEX_65 = 65;
    /**
     * The declarations mix tables in no set order; since each is a constant with a literal value,
     * moving these lines around changes no value and no lookup.
     */
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_30 = 30;
    public static final int ATTRS_50_INDEX_11 = 11;
    public static final int ATTRS_75_INDEX_9 = 9;
    /**
     * ATTRS_83 holds two entries, 2130968745 and 2130970194, so only 0 and 1 are valid positions;
     * this one reads 2130968745.
     */
    public static final int ATTRS_83_INDEX_0 = 0;
    /**
     * ATTRS_116[1] is 2130968946, the next value after position 0 in that run.
     */
    public static final int ATTRS_116_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_4 = 4;
    /**
     * ATTRS_133[12] is 2130968723; like every int constant set from a literal, the compiler copies
     * the value into each class that reads it, so changing it takes effect in callers only after
     * they are recompiled.
     */
    public static final int ATTRS_133_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_66 = 66;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_31 = 31;
    public static final int ATTRS_50_INDEX_12 = 12;
    public static final int ATTRS_75_INDEX_10 = 10;
    public static final int ATTRS_83_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_2 = 2;
    /**
     * ATTRS_130[5] is 2130970003.
     */
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_67 = 67;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_32 = 32;
    /**
     * ATTRS_50[15] is 2130969906; positions 13 and 14 of ATTRS_50 hold 2130969887 and 2130969895.
     */
    public static final int ATTRS_50_INDEX_15 = 15;
    public static final int ATTRS_75_INDEX_11 = 11;
    public static final int ATTRS_116_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_68 = 68;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_30_INDEX_33 = 33;
    /**
     * Reads the last entry of ATTRS_50, 2130970192, at position 16 of 17. Appending to ATTRS_50
     * keeps this valid, but removing an entry anywhere makes ATTRS_50[16] throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ATTRS_50_INDEX_16 = 16;
    public static final int ATTRS_75_INDEX_12 = 12;
    /**
     * ATTRS_84 is {2130969887, 2130969895}, so this reads 2130969887. The same two values also
     * appear in other tables at other positions, for example ATTRS_24 positions 21 and 22.
     */
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_69 = 69;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_30_INDEX_34 = 34;
    public static final int ATTRS_75_INDEX_13 = 13;
    public static final int ATTRS_84_INDEX_1 = 1;
    /**
     * ATTRS_116[5] is 2130968951, not 2130968950. ATTRS_116 skips that number, so a position
     * cannot be found by subtracting the first value 2130968945 from a wanted value.
     */
    public static final int ATTRS_116_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_70 = 70;
    /**
     * ATTRS_20[0] is 2130968652. ATTRS_20 has 27 entries, and ATTRS_20_INDEX_0 through
     * ATTRS_20_INDEX_26 name every one of them.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_30_INDEX_35 = 35;
    /**
     * ATTRS_51 holds a single entry, 2130968695, so 0 is its only valid position; ATTRS_49 also
     * starts with that value.
     */
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_14 = 14;
    public static final int ATTRS_116_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_71 = 71;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_30_INDEX_36 = 36;
    public static final int ATTRS_75_INDEX_15 = 15;
    public static final int ATTRS_116_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_72 = 72;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_30_INDEX_37 = 37;
    public static final int ATTRS_75_INDEX_16 = 16;
    /**
     * ATTRS_86[0] is 16843958; ATTRS_86 has three entries, named by positions 0, 1 and 2.
     */
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_116_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_11 = 11;
    public static final int ATTRS_133_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_73 = 73;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_15 = 15;
    /**
     * ATTRS_30[39] is 2130969906. The positions just before it, 37 and 38, hold 2130969887 and
     * 2130969895.
     */
    public static final int ATTRS_30_INDEX_39 = 39;
    public static final int ATTRS_75_INDEX_19 = 19;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_116_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_20 = 20;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_30_INDEX_40 = 40;
    public static final int ATTRS_75_INDEX_20 = 20;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_13 = 13;
    public static final int ATTRS_133_INDEX_21 = 21;
    /**
     * ATTRS_134 is {16842804, 2130969056, 2130969057}; this reads 16842804, which is also the
     * first entry of ATTRS_30 and ATTRS_87.
     */
    public static final int ATTRS_134_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_17 = 17;
    /**
     * Reads the last entry of ATTRS_30, 2130970093, at position 41 of 42.
     */
    public static final int ATTRS_30_INDEX_41 = 41;
    /**
     * ATTRS_55[0] is 16843017; ATTRS_55 holds three entries.
     */
    public static final int ATTRS_55_INDEX_0 = 0;
    /**
     * Reads the last entry of ATTRS_75, 2130970143, at position 21 of 22.
     */
    public static final int ATTRS_75_INDEX_21 = 21;
    /**
     * ATTRS_117[0] is 2130968933; positions 0 to 6 of ATTRS_117 run from 2130968933 to 2130968939
     * with no gap.
     */
    public static final int ATTRS_117_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_22 = 22;
    public static final int ATTRS_134_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_55_INDEX_1 = 1;
    /**
     * ATTRS_87[0] is 16842804. ATTRS_86 and ATTRS_87 agree at positions 1 and 2 (16844159,
     * 2130969568) and differ only here.
     */
    public static final int ATTRS_87_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_15 = 15;
    public static final int ATTRS_133_INDEX_23 = 23;
    public static final int ATTRS_134_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_55_INDEX_2 = 2;
    /**
     * ATTRS_76[0] is 16842766, the value that also opens ATTRS_50 and ATTRS_133.
     */
    public static final int ATTRS_76_INDEX_0 = 0;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_16 = 16;
    public static final int ATTRS_133_INDEX_24 = 24;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_20 = 20;
    /**
     * ATTRS_32 is {2130969431, 2130969433, 2130969434}; this reads 2130969431.
     */
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_87_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_17 = 17;
    public static final int ATTRS_133_INDEX_25 = 25;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_21 = 21;
    public static final int ATTRS_32_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_18 = 18;
    public static final int ATTRS_133_INDEX_26 = 26;
    public static final int ATTRS_20_INDEX_10 = 10;
    /**
     * Reads the last entry of ATTRS_24, 2130969900, at position 23 of 24.
     */
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int ATTRS_32_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_19 = 19;
    public static final int ATTRS_133_INDEX_27 = 27;
    public static final int ATTRS_20_INDEX_11 = 11;
    /**
     * ATTRS_89[0] is 2130969588; ATTRS_89 has five entries, named by positions 0 to 4.
     */
    public static final int ATTRS_89_INDEX_0 = 0;
    public static final int ATTRS_117_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_20 = 20;
    public static final int ATTRS_133_INDEX_28 = 28;
    public static final int ATTRS_20_INDEX_12 = 12;
    /**
     * ATTRS_33 is {2130968831, 2130968834}; this reads 2130968831.
     */
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_89_INDEX_1 = 1;
    /**
     * ATTRS_117[9] is 2130969969; positions 7 and 8 hold 2130969887 and 2130969895, and position
     * 10 holds 2130969970.
     */
    public static final int ATTRS_117_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_21 = 21;
    public static final int ATTRS_133_INDEX_29 = 29;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_89_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_10 = 10;
    /**
     * ATTRS_130[22] is 2130970021. Up to position 21 each entry equals 2130969998 plus its
     * position, but 2130970020 is absent, so from here that sum is one short.
     */
    public static final int ATTRS_130_INDEX_22 = 22;
    public static final int ATTRS_133_INDEX_30 = 30;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_89_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_23 = 23;
    public static final int ATTRS_133_INDEX_31 = 31;
    public static final int ATTRS_20_INDEX_15 = 15;
    /**
     * ATTRS_28[0] is 2130968766; ATTRS_28 holds the eleven consecutive values 2130968766 to
     * 2130968776.
     */
    public static final int ATTRS_28_INDEX_0 = 0;
    /**
     * ATTRS_34 is {2130968832, 2130969651, 2130969885}; this reads 2130968832.
     */
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_89_INDEX_4 = 4;
    /**
     * ATTRS_118[2] is 16843840. ATTRS_118 begins with the same three values as ATTRS_24, so these
     * two tables agree at positions 0 to 4.
     */
    public static final int ATTRS_118_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_24 = 24;
    public static final int ATTRS_133_INDEX_32 = 32;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_118_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_25 = 25;
    public static final int ATTRS_133_INDEX_33 = 33;
    public static final int ATTRS_20_INDEX_17 = 17;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_118_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_26 = 26;
    public static final int ATTRS_133_INDEX_34 = 34;
    public static final int ATTRS_20_INDEX_18 = 18;
    /**
     * ATTRS_30[0] is 16842804.
     */
    public static final int ATTRS_30_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_118_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_35 = 35;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_30_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int ATTRS_118_INDEX_6 = 6;
    /**
     * ATTRS_131[0] is 16842901; ATTRS_131 has 16 entries.
     */
    public static final int ATTRS_131_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_36 = 36;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_30_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_10 = 10;
    public static final int ATTRS_131_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_37 = 37;
    public static final int ATTRS_20_INDEX_21 = 21;
    public static final int ATTRS_30_INDEX_4 = 4;
    public static final int ATTRS_131_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_38 = 38;
    public static final int ATTRS_20_INDEX_22 = 22;
    public static final int ATTRS_30_INDEX_5 = 5;
    /**
     * ATTRS_78[0] is 16843191. The same value sits at position 1 of ATTRS_75, which is why
     * positions are kept per table.
     */
    public static final int ATTRS_78_INDEX_0 = 0;
    public static final int ATTRS_131_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_39 = 39;
    public static final int ATTRS_20_INDEX_23 = 23;
    public static final int ATTRS_30_INDEX_6 = 6;
    /**
     * ATTRS_70 is {2130969428, 2130969432, 2130970167}; this reads 2130969428.
     */
    public static final int ATTRS_70_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_1 = 1;
    /**
     * ATTRS_121[0] is 16843039; ATTRS_121 has ten entries, named by positions 0 to 9.
     */
    public static final int ATTRS_121_INDEX_0 = 0;
    public static final int ATTRS_131_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_40 = 40;
    public static final int ATTRS_20_INDEX_24 = 24;
    public static final int ATTRS_30_INDEX_7 = 7;
    public static final int ATTRS_70_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_1 = 1;
    public static final int ATTRS_131_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_41 = 41;
    public static final int ATTRS_20_INDEX_25 = 25;
    public static final int ATTRS_30_INDEX_8 = 8;
    public static final int ATTRS_70_INDEX_2 = 2;
    public static final int ATTRS_78_INDEX_3 = 3;
    public static final int ATTRS_121_INDEX_2 = 2;
    public static final int ATTRS_131_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_42 = 42;
    public static final int ATTRS_20_INDEX_26 = 26;
    public static final int ATTRS_30_INDEX_9 = 9;
    public static final int ATTRS_78_INDEX_4 = 4;
    public static final int ATTRS_121_INDEX_3 = 3;
    public static final int ATTRS_131_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_43 = 43;
    public static final int ATTRS_30_INDEX_10 = 10;
    public static final int ATTRS_78_INDEX_5 = 5;
    public static final int ATTRS_121_INDEX_4 = 4;
    public static final int ATTRS_131_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_44 = 44;
    /**
     * ATTRS_21[1] is 2130969392; ATTRS_21 has ten entries.
     */
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_11 = 11;
    public static final int ATTRS_78_INDEX_6 = 6;
    public static final int ATTRS_121_INDEX_5 = 5;
    public static final int ATTRS_131_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_45 = 45;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_12 = 12;
    public static final int ATTRS_78_INDEX_7 = 7;
    public static final int ATTRS_121_INDEX_6 = 6;
    public static final int ATTRS_131_INDEX_10 = 10;
    public static final int ATTRS_133_INDEX_46 = 46;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_13 = 13;
    /**
     * ATTRS_74[0] is 16843296; ATTRS_74 has seven entries, named by positions 0 to 6.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_78_INDEX_8 = 8;
    public static final int ATTRS_121_INDEX_7 = 7;
    public static final int ATTRS_131_INDEX_12 = 12;
    public static final int ATTRS_133_INDEX_47 = 47;
    /**
     * ATTRS_11[0] is 16842964, also the first entry of ATTRS_75; ATTRS_11 has nine entries, named
     * by positions 0 to 8.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_14 = 14;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_78_INDEX_9 = 9;
    public static final int ATTRS_121_INDEX_8 = 8;
    /**
     * ATTRS_131[14] is 2130970033; the last entry, at position 15, is 2130970088.
     */
    public static final int ATTRS_131_INDEX_14 = 14;
    public static final int ATTRS_133_INDEX_48 = 48;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_15 = 15;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_121_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_49 = 49;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_16 = 16;
    /**
     * ATTRS_49 is {2130968695, 2130968696}; this reads 2130968695.
     */
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_3 = 3;
    /**
     * ATTRS_132 holds one entry, 2130970083, so 0 is its only valid position.
     */
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_50 = 50;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_17 = 17;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_4 = 4;
    /**
     * ATTRS_80[0] is 16843015; ATTRS_80 has 11 entries and ends with 2130970194 at position 10.
     */
    public static final int ATTRS_80_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_51 = 51;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_18 = 18;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_80_INDEX_1 = 1;
    /**
     * ATTRS_108 holds one entry, 2130969651, also found at position 1 of ATTRS_34.
     */
    public static final int ATTRS_108_INDEX_0 = 0;
    /**
     * ATTRS_133[0] is 16842766.
     */
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_52 = 52;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_9 = 9;
    public static final int ATTRS_30_INDEX_19 = 19;
    /**
     * ATTRS_50[0] is 16842766, the same value as ATTRS_133[0].
     */
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_80_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_53 = 53;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_30_INDEX_20 = 20;
    public static final int ATTRS_50_INDEX_1 = 1;
    public static final int ATTRS_80_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_54 = 54;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_30_INDEX_21 = 21;
    public static final int ATTRS_50_INDEX_2 = 2;
    /**
     * ATTRS_75[0] is 16842964.
     */
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_80_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_3 = 3;
    public static final int ATTRS_133_INDEX_55 = 55;
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int ATTRS_30_INDEX_22 = 22;
    public static final int ATTRS_50_INDEX_3 = 3;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_80_INDEX_6 = 6;
    /**
     * ATTRS_111[0] is 16842948, the only entry of ATTRS_142; ATTRS_111 has 12 entries.
     */
    public static final int ATTRS_111_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_4 = 4;
    public static final int ATTRS_133_INDEX_56 = 56;
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_30_INDEX_23 = 23;
    public static final int ATTRS_50_INDEX_4 = 4;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_80_INDEX_7 = 7;
    /**
     * ATTRS_128 holds one entry, 2130970194, the same value as ATTRS_83[1].
     */
    public static final int ATTRS_128_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_5 = 5;
    public static final int ATTRS_133_INDEX_57 = 57;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_30_INDEX_24 = 24;
    public static final int ATTRS_50_INDEX_5 = 5;
    public static final int ATTRS_75_INDEX_3 = 3;
    public static final int ATTRS_80_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_6 = 6;
    public static final int ATTRS_133_INDEX_58 = 58;
    /**
     * ATTRS_13 is {2130969560, 2130969561, 2130969562}; this reads 2130969560.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_30_INDEX_25 = 25;
    public static final int ATTRS_50_INDEX_6 = 6;
    public static final int ATTRS_75_INDEX_4 = 4;
    public static final int ATTRS_80_INDEX_9 = 9;
    /**
     * ATTRS_113 holds one entry, 2130968702.
     */
    public static final int ATTRS_113_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_7 = 7;
    public static final int ATTRS_133_INDEX_59 = 59;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_30_INDEX_26 = 26;
    public static final int ATTRS_50_INDEX_7 = 7;
    public static final int ATTRS_75_INDEX_5 = 5;
    public static final int ATTRS_80_INDEX_10 = 10;
    /**
     * ATTRS_130[0] is 2130969998; ATTRS_130 has 27 entries.
     */
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_8 = 8;
    public static final int ATTRS_133_INDEX_60 = 60;
    public static final int ATTRS_13_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_30_INDEX_27 = 27;
    public static final int ATTRS_50_INDEX_8 = 8;
    public static final int ATTRS_75_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_9 = 9;
    public static final int ATTRS_133_INDEX_61 = 61;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_30_INDEX_28 = 28;
    public static final int ATTRS_50_INDEX_9 = 9;
    public static final int ATTRS_75_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_133_INDEX_10 = 10;
    /**
     * ATTRS_133[64] is 2130969948, the start of the run 2130969948 to 2130969954 at positions 64
     * to 70.
     */
    public static final int ATTRS_133_INDEX_64 = 64;
    /**
     * The table arrays start here and are numbered 1 to 143 in declaration order. ATTRS_1 has 29
     * entries, and ATTRS_5 repeats five of them.
     */
    public static final int[] ATTRS_1 = {2130968663, 2130968670, 2130968671, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968973, 2130969005, 2130969006, 2130969040, 2130969387, 2130969395, 2130969401, 2130969402, 2130969406, 2130969429, 2130969455, 2130969587, 2130969750, 2130969812, 2130969831, 2130969832, 2130969978, 2130969982, 2130970128, 2130970142};
    /**
     * A table of one entry: only position 0 is readable, and it holds 16842931.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * An empty table; its length is 0, so a loop over it does nothing, and reading any position
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4 = {};
    public static final int[] ATTRS_5 = {2130968663, 2130968670, 2130968842, 2130969387, 2130969982, 2130970142};
    public static final int[] ATTRS_6 = {2130969075, 2130969436};
    public static final int[] ATTRS_7 = {16842994, 2130968738, 2130968741, 2130969575, 2130969576, 2130969745, 2130969910, 2130969918};
    /**
     * ATTRS_124 has exactly the same six values in the same order, but they are two separate array
     * objects, so == between them is false while java.util.Arrays.equals is true.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130969040, 2130969076, 2130969564, 2130969565, 2130969566, 2130969966};
    public static final int[] ATTRS_12 = {2130969957, 2130969958, 2130969962, 2130969963};
    public static final int[] ATTRS_13 = {2130969560, 2130969561, 2130969562};
    /**
     * Another empty table, with length 0 like ATTRS_4.
     */
    public static final int[] ATTRS_14 = {};
    public static final int[] ATTRS_15 = {16843033, 2130969944, 2130970125, 2130970126};
    public static final int[] ATTRS_16 = {16843074, 2130970119, 2130970120, 2130970121};
    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_18 = {16842804, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130969018, 2130969019, 2130969020, 2130969021, 2130969023, 2130969024, 2130969025, 2130969026, 2130969044, 2130969112, 2130969148, 2130969157, 2130969484, 2130969568, 2130970033, 2130970088};
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968621, 2130968625, 2130968626, 2130968627, 2130968628, 2130968654, 2130968711, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968743, 2130968744, 2130968783, 2130968794, 2130968855, 2130968856, 2130968857, 2130968859, 2130968860, 2130968861, 2130968862, 2130968887, 2130968889, 2130968911, 2130968942, 2130968996, 2130969001, 2130969002, 2130969008, 2130969013, 2130969031, 2130969032, 2130969036, 2130969037, 2130969039, 2130969401, 2130969420, 2130969571, 2130969572, 2130969573, 2130969574, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969782, 2130969783, 2130969784, 2130969811, 2130969813, 2130969842, 2130969844, 2130969845, 2130969846, 2130969875, 2130969880, 2130969882, 2130969883, 2130969929, 2130969930, 2130969994, 2130970056, 2130970058, 2130970059, 2130970060, 2130970062, 2130970063, 2130970064, 2130970065, 2130970076, 2130970077, 2130970145, 2130970146, 2130970149, 2130970150, 2130970200, 2130970215, 2130970216, 2130970217, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224};
    /**
     * Twenty-seven entries, each one named by ATTRS_20_INDEX_0 to ATTRS_20_INDEX_26; entry 7 is
     * 2130968680 because 2130968679 is not in the table.
     */
    public static final int[] ATTRS_20 = {2130968652, 2130968664, 2130968674, 2130968675, 2130968676, 2130968677, 2130968678, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130969403, 2130969404, 2130969483, 2130969673, 2130969677, 2130969758, 2130969760, 2130970198, 2130970199};
    public static final int[] ATTRS_21 = {16843065, 2130969392, 2130969430, 2130969435, 2130969689, 2130969901, 2130969903, 2130970158, 2130970161, 2130970168};
    public static final int[] ATTRS_22 = {2130968623, 2130968672, 2130969040, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969396, 2130969683, 2130969749, 2130969774, 2130969776, 2130969777, 2130969856};
    public static final int[] ATTRS_23 = {16843072, 2130968917, 2130969449, 2130969887, 2130969895};
    /**
     * Twenty-four entries; positions 4 to 12 run from 2130968697 to 2130968706, without
     * 2130968702.
     */
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968672, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968703, 2130968704, 2130968705, 2130968706, 2130969368, 2130969611, 2130969612, 2130969613, 2130969774, 2130969776, 2130969777, 2130969781, 2130969887, 2130969895, 2130969900};
    public static final int[] ATTRS_25 = {2130968632};
    public static final int[] ATTRS_26 = {2130969841, 2130969898};
    public static final int[] ATTRS_27 = {16843071, 16843072, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968933, 2130968934, 2130968936, 2130968937, 2130968939};
    public static final int[] ATTRS_28 = {2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776};
    public static final int[] ATTRS_29 = {16843016, 2130968780, 2130968781, 2130968782};
    /**
     * Forty-two entries, the longest table that has position constants declared for positions near
     * its end.
     */
    public static final int[] ATTRS_30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968786, 2130968787, 2130968791, 2130968792, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968810, 2130968811, 2130968812, 2130968814, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130969058, 2130969393, 2130969407, 2130969412, 2130969859, 2130969887, 2130969895, 2130969906, 2130970078, 2130970093};
    public static final int[] ATTRS_31 = {2130968785, 2130968806, 2130968807, 2130968808, 2130969884, 2130969919, 2130969921};
    public static final int[] ATTRS_32 = {2130969431, 2130969433, 2130969434};
    public static final int[] ATTRS_33 = {2130968831, 2130968834};
    public static final int[] ATTRS_34 = {2130968832, 2130969651, 2130969885};
    public static final int[] ATTRS_35 = {2130968846, 2130968847, 2130968848, 2130968940, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969093, 2130969159, 2130969676, 2130969869, 2130969871, 2130969967, 2130970128, 2130970130, 2130970131, 2130970138, 2130970141, 2130970144};
    public static final int[] ATTRS_36 = {2130969498, 2130969499};
    public static final int[] ATTRS_37 = {16843173, 16843551, 16844359, 2130968633, 2130969479};
    public static final int[] ATTRS_38 = {16843015, 2130968735, 2130968745, 2130968746};
    public static final int[] ATTRS_39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968692, 2130968693, 2130968694, 2130968778, 2130968922, 2130968923, 2130969017, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969383, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969563, 2130969739, 2130969740, 2130969790, 2130969798, 2130969804, 2130969836, 2130969837, 2130969838, 2130970171, 2130970173, 2130970175, 2130970205};
    public static final int[] ATTRS_40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968692, 2130968693, 2130968694, 2130968778, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968919, 2130968922, 2130968923, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969383, 2130969492, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969559, 2130969563};
    public static final int[] ATTRS_41 = {2130968925, 2130969803};
    public static final int[] ATTRS_42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968692, 2130968693, 2130968694, 2130968778, 2130968918, 2130968922, 2130968923, 2130968993, 2130969017, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969383, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969542, 2130969543, 2130969544, 2130969545, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969563, 2130969739, 2130969740, 2130969790, 2130969798, 2130969804, 2130969838, 2130969955, 2130970173, 2130970175};
    public static final int[] ATTRS_43 = {2130969478, 2130969965};
    public static final int[] ATTRS_44 = {16842931, 2130969495, 2130969496, 2130969497, 2130969546, 2130969556, 2130969557};
    public static final int[] ATTRS_45 = {2130968651, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968974, 2130968975, 2130968976, 2130969685};
    public static final int[] ATTRS_46 = {2130968649, 2130968650, 2130968691, 2130968854, 2130969022, 2130969367, 2130969928, 2130970099};
    public static final int[] ATTRS_47 = {2130969040};
    public static final int[] ATTRS_48 = {2130968845, 2130969040, 2130969086, 2130969087, 2130969393, 2130969906, 2130969911};
    public static final int[] ATTRS_49 = {2130968695, 2130968696};
    /**
     * Seventeen entries; the ATTRS_50_INDEX_ constants name positions between 0 and 16.
     */
    public static final int[] ATTRS_50 = {16842766, 2130968672, 2130968673, 2130968710, 2130969040, 2130969058, 2130969101, 2130969102, 2130969393, 2130969405, 2130969675, 2130969828, 2130969859, 2130969887, 2130969895, 2130969906, 2130970192};
    public static final int[] ATTRS_51 = {2130968695};
    public static final int[] ATTRS_52 = {2130969466, 2130969569};
    public static final int[] ATTRS_53 = {2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155};
    public static final int[] ATTRS_54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969147, 2130969156, 2130969157, 2130969158, 2130970180};
    public static final int[] ATTRS_55 = {16843017, 16843264, 2130969161};
    public static final int[] ATTRS_56 = {16842755, 16842960, 16842961};
    /**
     * Equal to ATTRS_56 without its middle entry, so 16842961 is at position 2 in ATTRS_56 but at
     * position 1 here.
     */
    public static final int[] ATTRS_57 = {16842755, 16842961};
    public static final int[] ATTRS_58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_59 = {16843173, 16844052};
    public static final int[] ATTRS_60 = {2130968635, 2130968707, 2130968729, 2130968941, 2130968962, 2130969421, 2130969422, 2130969423, 2130969424, 2130969771, 2130969862, 2130969863, 2130969865, 2130970207};
    public static final int[] ATTRS_61 = {2130969611, 2130969612, 2130969613, 2130969774, 2130969776, 2130969777, 2130969779, 2130969781};
    public static final int[] ATTRS_62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969165, 2130969739, 2130969741, 2130970171, 2130970173, 2130970175};
    /**
     * Shares its first 16 entries with ATTRS_65; after that the two differ, so 2130970209 is at
     * position 16 here and at position 17 in ATTRS_65.
     */
    public static final int[] ATTRS_63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969165, 2130969739, 2130969741, 2130970173, 2130970175, 2130970209, 2130970210, 2130970211, 2130970212, 2130970213};
    public static final int[] ATTRS_64 = {2130968966, 2130969017, 2130969165, 2130969476, 2130969741, 2130969790, 2130969792, 2130969793, 2130969794, 2130969795, 2130969922, 2130970173};
    public static final int[] ATTRS_65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969165, 2130969739, 2130969741, 2130970173, 2130970175, 2130970208, 2130970209, 2130970210, 2130970211, 2130970212};
    public static final int[] ATTRS_66 = {2130969165, 2130969741, 2130969742, 2130969743, 2130969761, 2130969763, 2130969764, 2130970177, 2130970178, 2130970179, 2130970202, 2130970203, 2130970204};
    public static final int[] ATTRS_67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968692, 2130968693, 2130968694, 2130968778, 2130968922, 2130968923, 2130969383, 2130969500, 2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969533, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969555, 2130969558, 2130969563, 2130969674, 2130969680, 2130969688, 2130969692};
    public static final int[] ATTRS_68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969006, 2130969011, 2130969681, 2130969904};
    public static final int[] ATTRS_69 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_70 = {2130969428, 2130969432, 2130970167};
    public static final int[] ATTRS_71 = {16843436, 16843437};
    public static final int[] ATTRS_72 = {2130968665, 2130968666, 2130968667, 2130968668, 2130968672};
    public static final int[] ATTRS_73 = {2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628};
    public static final int[] ATTRS_74 = {16843296, 16843916, 2130969030, 2130969914, 2130969915, 2130969916, 2130969917};
    /**
     * Twenty-two entries; the ATTRS_75_INDEX_ constants name positions between 0 and 21.
     */
    public static final int[] ATTRS_75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968672, 2130968673, 2130968950, 2130969040, 2130969406, 2130969408, 2130969409, 2130969410, 2130969413, 2130969414, 2130969859, 2130969887, 2130969895, 2130969969, 2130969970, 2130970143};
    public static final int[] ATTRS_76 = {16842766, 2130968784, 2130969884, 2130969921};
    public static final int[] ATTRS_77 = {16843277, 2130968672, 2130968980, 2130968981, 2130968982, 2130968983, 2130969756, 2130969843, 2130970226, 2130970227, 2130970228};
    public static final int[] ATTRS_78 = {16843191, 16843192, 16843193, 16843194, 2130969447, 2130969459, 2130969460, 2130969467, 2130969468, 2130969473};
    public static final int[] ATTRS_79 = {16843237, 2130968761, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130969859, 2130969887, 2130969895, 2130969959, 2130969969, 2130969970};
    public static final int[] ATTRS_80 = {16843015, 2130968735, 2130968737, 2130968739, 2130968740, 2130968745, 2130968777, 2130968793, 2130969063, 2130969070, 2130970194};
    public static final int[] ATTRS_81 = {2130969960, 2130969961};
    public static final int[] ATTRS_82 = {2130969007, 2130969009, 2130969010, 2130969012, 2130969485};
    public static final int[] ATTRS_83 = {2130968745, 2130970194};
    public static final int[] ATTRS_84 = {2130969887, 2130969895};
    public static final int[] ATTRS_85 = {2130970103, 2130970104, 2130970105, 2130970106, 2130970162, 2130970163, 2130970164};
    public static final int[] ATTRS_86 = {16843958, 16844159, 2130969568};
    public static final int[] ATTRS_87 = {16842804, 16844159, 2130969568};
    public static final int[] ATTRS_88 = {2130968672, 2130968833, 2130969477};
    public static final int[] ATTRS_89 = {2130969588, 2130969590, 2130969749, 2130969979, 2130970129};
    public static final int[] ATTRS_90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968615, 2130968634, 2130968926, 2130969413, 2130969414, 2130969759, 2130969902, 2130970152};
    public static final int[] ATTRS_92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969827, 2130969972};
    public static final int[] ATTRS_93 = {2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698};
    public static final int[] ATTRS_94 = {2130968638, 2130968641, 2130969017, 2130969738, 2130969740, 2130969790, 2130969836, 2130969837, 2130969838, 2130970173};
    public static final int[] ATTRS_95 = {2130969762, 2130969765};
    public static final int[] ATTRS_96 = {2130968646, 2130968963, 2130969492, 2130969699, 2130969739, 2130969907};
    public static final int[] ATTRS_97 = {2130968984, 2130969493};
    public static final int[] ATTRS_98 = {2130970030, 2130970031, 2130970032};
    public static final int[] ATTRS_99 = {16843093, 16843097, 16843173, 2130969610, 2130969887};
    public static final int[] ATTRS_100 = {2130968619, 2130968672, 2130969040, 2130969445, 2130969446, 2130969451, 2130969452, 2130969456, 2130969457, 2130969458, 2130969470, 2130969471, 2130969472, 2130969473, 2130969482, 2130969682};
    public static final int[] ATTRS_101 = {2130969386, 2130969454, 2130969684, 2130969774, 2130969779, 2130969781, 2130969887, 2130969895};
    public static final int[] ATTRS_102 = {16842931, 16842964, 16842973, 16843039, 2130968713, 2130969009, 2130969010, 2130969028, 2130969040, 2130969386, 2130969446, 2130969448, 2130969450, 2130969451, 2130969452, 2130969453, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969469, 2130969471, 2130969473, 2130969474, 2130969682, 2130969887, 2130969895, 2130969973, 2130969974, 2130969975, 2130969976, 2130970153};
    public static final int[] ATTRS_103 = {2130968830, 2130970028};
    public static final int[] ATTRS_104 = {2130968653, 2130969014, 2130969015, 2130969016, 2130969567, 2130969670, 2130969679, 2130969744, 2130969754, 2130969767, 2130969861, 2130969939, 2130969940, 2130969941, 2130969942, 2130969943, 2130970154, 2130970155, 2130970156};
    public static final int[] ATTRS_105 = {16843126, 16843465, 2130969770};
    public static final int[] ATTRS_106 = {2130969956};
    public static final int[] ATTRS_107 = {16842972, 16843551, 2130969534, 2130969739, 2130970205};
    public static final int[] ATTRS_108 = {2130969651};
    public static final int[] ATTRS_109 = {2130969690, 2130970197};
    public static final int[] ATTRS_110 = {2130969773, 2130969780};
    public static final int[] ATTRS_111 = {16842948, 16842987, 16842993, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969494, 2130969858, 2130969927, 2130969945};
    public static final int[] ATTRS_112 = {2130969438};
    public static final int[] ATTRS_113 = {2130968702};
    public static final int[] ATTRS_114 = {16842804, 16843087, 16843088, 2130968672, 2130968985, 2130968987, 2130969040, 2130969160, 2130969394, 2130969749, 2130969969, 2130969970, 2130970127};
    public static final int[] ATTRS_115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968655, 2130968662, 2130968672, 2130968835, 2130968916, 2130968986, 2130969369, 2130969386, 2130969394, 2130969415, 2130969491, 2130969839, 2130969840, 2130969872, 2130969873, 2130969874, 2130969977, 2130969986, 2130970193, 2130970206};
    /**
     * Ten entries, each one named by ATTRS_116_INDEX_0 to ATTRS_116_INDEX_9.
     */
    public static final int[] ATTRS_116 = {2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955};
    public static final int[] ATTRS_117 = {2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130969887, 2130969895, 2130969969, 2130969970};
    public static final int[] ATTRS_118 = {16843039, 16843040, 16843840, 2130968672, 2130968697, 2130968944, 2130969887, 2130969895};
    public static final int[] ATTRS_119 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969384, 2130969385, 2130969480, 2130969481, 2130969691, 2130970100, 2130970101, 2130970102, 2130970107, 2130970108, 2130970109, 2130970113, 2130970114, 2130970116, 2130970117, 2130970118, 2130970122, 2130970123, 2130970124, 2130970158, 2130970159, 2130970160, 2130970165, 2130970166, 2130970167};
    public static final int[] ATTRS_120 = {2130969924, 2130969925, 2130969926};
    public static final int[] ATTRS_121 = {16843039, 2130968613, 2130968643, 2130968669, 2130968672, 2130968673, 2130969040, 2130969671, 2130969887, 2130969895};
    public static final int[] ATTRS_122 = {16842930, 16843126, 16843131, 16843362, 2130969812};
    public static final int[] ATTRS_123 = {16842960, 2130968924};
    public static final int[] ATTRS_124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_125 = {16843161};
    public static final int[] ATTRS_126 = {2130968988};
    public static final int[] ATTRS_127 = {16843044, 16843045, 16843074, 2130969909, 2130969938, 2130969990, 2130969991, 2130969995, 2130970110, 2130970111, 2130970112, 2130970157, 2130970169, 2130970170};
    public static final int[] ATTRS_128 = {2130970194};
    public static final int[] ATTRS_129 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven entries in ascending order, from 2130969998 to 2130970026.
     */
    public static final int[] ATTRS_130 = {2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970021, 2130970022, 2130970024, 2130970025, 2130970026};
    public static final int[] ATTRS_131 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969148, 2130969157, 2130970033, 2130970088};
    public static final int[] ATTRS_132 = {2130970083};
    /**
     * Seventy-four entries; the ATTRS_133_INDEX_ constants name positions between 0 and 73.
     */
    public static final int[] ATTRS_133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968964, 2130968965, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969071, 2130969072, 2130969077, 2130969388, 2130969389, 2130969390, 2130969391, 2130969397, 2130969398, 2130969399, 2130969400, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969800, 2130969801, 2130969802, 2130969824, 2130969825, 2130969826, 2130969887, 2130969895, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969983, 2130969984, 2130969985};
    public static final int[] ATTRS_134 = {16842804, 2130969056, 2130969057};
    public static final int[] ATTRS_135 = {16842927, 16843072, 2130968736, 2130968843, 2130968844, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130969587, 2130969589, 2130969672, 2130969682, 2130969747, 2130969748, 2130969812, 2130969978, 2130969980, 2130969981, 2130970128, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137, 2130970139, 2130970140};
    public static final int[] ATTRS_136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968672, 2130969905};
    public static final int[] ATTRS_137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970171};
    public static final int[] ATTRS_138 = {16842960, 2130968661, 2130968920, 2130968921, 2130969034, 2130969493, 2130969736, 2130969790, 2130969946, 2130970172, 2130970174};
    public static final int[] ATTRS_139 = {2130968924, 2130969852, 2130969853, 2130969854, 2130969855};
    public static final int[] ATTRS_140 = {16842752, 16842970, 2130969775, 2130969778, 2130970098};
    public static final int[] ATTRS_141 = {16842964, 2130968672, 2130968673};
    public static final int[] ATTRS_142 = {16842948};
    /**
     * The last table, with three entries: 16842960, 16842994 and 16842995.
     */
    public static final int[] ATTRS_143 = {16842960, 16842994, 16842995};
}
