/*
 * Declares 562 public static int fields, each set to a fixed literal when the class initializes,
 * and nothing here reads or changes them. Because they are not final, they are not compile-time
 * constants: a read fetches the current value at run time, any code can assign a new value that
 * all later readers see, and none can be a switch case label. Source order groups the fields by
 * letter. Numerically, though, the initial values rise strictly when ordered as single-letter
 * fields (lowercase, then uppercase), then by digit 0 to 9, with lowercase before uppercase within
 * each digit. So no two start equal, and they span resourceIda at 2131427356 to resourceIdP9 at
 * 2131428588.
 */
package app.glance.resources;

/**
 * Abstract and holding only static members, so new ResourceIds() does not compile; the fields are
 * read as ResourceIds.resourceIdA0 and so on, and a subclass would share these same static fields
 * rather than get copies.
 */
public abstract class ResourceIds {
    /**
     * A0 is 2131427524, one above z0 (2131427523), and the digit-0 values climb by exactly one
     * from a0 through z0 and then from A0 through Z0, ending at 2131427549. So B0 is 2131427525,
     * while A0 and A1 are 86 apart.
     */
    public static int resourceIdA0 = 2131427524;
    /**
     * A1 is 2131427610, one above z1 (2131427609); all lowercase digit-1 values sit between the
     * digit-0 fields and A1, and A1 through Z1 then climb by one to 2131427635.
     */
    public static int resourceIdA1 = 2131427610;
    /**
     * A2 is 2131427679, one above z2; the uppercase digit-2 values climb by one up to T2
     * (2131427698) but skip at U2 and X2, so a letter's place in the alphabet does not give its
     * value.
     */
    public static int resourceIdA2 = 2131427679;
    /**
     * A3 is 2131427735, one above z3 (2131427734), and A3 through Z3 climb by exactly one to
     * 2131427760; the next value, a4 at 2131427761, continues the sequence.
     */
    public static int resourceIdA3 = 2131427735;
    /**
     * A4 is 2131427787, one above z4; A4 through Z4 step by one to 2131427812, and a5 follows at
     * 2131427813.
     */
    public static int resourceIdA4 = 2131427787;
    /**
     * A5 is 2131427844, one above z5 (2131427843); the uppercase digit-5 values step by one to Z5
     * at 2131427869, while the lowercase digit-5 values before them break after d5.
     */
    public static int resourceIdA5 = 2131427844;
    /**
     * A6 is 2131427896, one above z6; both digit-6 runs are unbroken, the lowercase one starting
     * at 2131427870 and the uppercase one ending at Z6 with 2131427921.
     */
    public static int resourceIdA6 = 2131427896;
    /**
     * A7 is 2131428034, one above z7 (2131428033), and A7 through Z7 step by one to 2131428059;
     * the large step into the digit-7 values comes earlier, at i7.
     */
    public static int resourceIdA7 = 2131428034;
    /**
     * A8 is 2131428086, one above z8; A8 through S8 step by one to 2131428104, after which the
     * digit-8 values jump at T8, U8 and X8.
     */
    public static int resourceIdA8 = 2131428086;
    /**
     * A9 is 2131428570, one above z9 (2131428569); the digit-9 fields hold the highest values, and
     * since only A through P declare one among the uppercase letters, the run ends at P9.
     */
    public static int resourceIdA9 = 2131428570;
    public static int resourceIdB0 = 2131427525;
    public static int resourceIdB1 = 2131427611;
    public static int resourceIdB2 = 2131427680;
    public static int resourceIdB3 = 2131427736;
    public static int resourceIdB4 = 2131427788;
    public static int resourceIdB5 = 2131427845;
    public static int resourceIdB6 = 2131427897;
    public static int resourceIdB7 = 2131428035;
    public static int resourceIdB8 = 2131428087;
    public static int resourceIdB9 = 2131428571;
    public static int resourceIdC0 = 2131427526;
    public static int resourceIdC1 = 2131427612;
    public static int resourceIdC2 = 2131427681;
    public static int resourceIdC3 = 2131427737;
    public static int resourceIdC4 = 2131427789;
    public static int resourceIdC5 = 2131427846;
    public static int resourceIdC6 = 2131427898;
    public static int resourceIdC7 = 2131428036;
    public static int resourceIdC8 = 2131428088;
    public static int resourceIdC9 = 2131428572;
    public static int resourceIdD0 = 2131427527;
    public static int resourceIdD1 = 2131427613;
    public static int resourceIdD2 = 2131427682;
    public static int resourceIdD3 = 2131427738;
    public static int resourceIdD4 = 2131427790;
    public static int resourceIdD5 = 2131427847;
    public static int resourceIdD6 = 2131427899;
    public static int resourceIdD7 = 2131428037;
    public static int resourceIdD8 = 2131428089;
    public static int resourceIdD9 = 2131428573;
    public static int resourceIdE0 = 2131427528;
    public static int resourceIdE1 = 2131427614;
    public static int resourceIdE2 = 2131427683;
    public static int resourceIdE3 = 2131427739;
    public static int resourceIdE4 = 2131427791;
    public static int resourceIdE5 = 2131427848;
    public static int resourceIdE6 = 2131427900;
    public static int resourceIdE7 = 2131428038;
    public static int resourceIdE8 = 2131428090;
    public static int resourceIdE9 = 2131428574;
    public static int resourceIdF0 = 2131427529;
    public static int resourceIdF1 = 2131427615;
    public static int resourceIdF2 = 2131427684;
    public static int resourceIdF3 = 2131427740;
    public static int resourceIdF4 = 2131427792;
    public static int resourceIdF5 = 2131427849;
    public static int resourceIdF6 = 2131427901;
    public static int resourceIdF7 = 2131428039;
    public static int resourceIdF8 = 2131428091;
    public static int resourceIdF9 = 2131428575;
    public static int resourceIdG0 = 2131427530;
    public static int resourceIdG1 = 2131427616;
    public static int resourceIdG2 = 2131427685;
    public static int resourceIdG3 = 2131427741;
    public static int resourceIdG4 = 2131427793;
    public static int resourceIdG5 = 2131427850;
    public static int resourceIdG6 = 2131427902;
    public static int resourceIdG7 = 2131428040;
    public static int resourceIdG8 = 2131428092;
    public static int resourceIdG9 = 2131428576;
    public static int resourceIdH0 = 2131427531;
    public static int resourceIdH1 = 2131427617;
    public static int resourceIdH2 = 2131427686;
    public static int resourceIdH3 = 2131427742;
    public static int resourceIdH4 = 2131427794;
    public static int resourceIdH5 = 2131427851;
    public static int resourceIdH6 = 2131427903;
    public static int resourceIdH7 = 2131428041;
    public static int resourceIdH8 = 2131428093;
    public static int resourceIdH9 = 2131428577;
    public static int resourceIdI0 = 2131427532;
    public static int resourceIdI1 = 2131427618;
    public static int resourceIdI2 = 2131427687;
    public static int resourceIdI3 = 2131427743;
    public static int resourceIdI4 = 2131427795;
    public static int resourceIdI5 = 2131427852;
    public static int resourceIdI6 = 2131427904;
    public static int resourceIdI7 = 2131428042;
    public static int resourceIdI8 = 2131428094;
    public static int resourceIdI9 = 2131428578;
    public static int resourceIdJ0 = 2131427533;
    public static int resourceIdJ1 = 2131427619;
    public static int resourceIdJ2 = 2131427688;
    public static int resourceIdJ3 = 2131427744;
    public static int resourceIdJ4 = 2131427796;
    public static int resourceIdJ5 = 2131427853;
    public static int resourceIdJ6 = 2131427905;
    public static int resourceIdJ7 = 2131428043;
    public static int resourceIdJ8 = 2131428095;
    public static int resourceIdJ9 = 2131428579;
    public static int resourceIdK0 = 2131427534;
    public static int resourceIdK1 = 2131427620;
    public static int resourceIdK2 = 2131427689;
    public static int resourceIdK3 = 2131427745;
    public static int resourceIdK4 = 2131427797;
    public static int resourceIdK5 = 2131427854;
    public static int resourceIdK6 = 2131427906;
    public static int resourceIdK7 = 2131428044;
    public static int resourceIdK8 = 2131428096;
    public static int resourceIdK9 = 2131428580;
    public static int resourceIdL0 = 2131427535;
    public static int resourceIdL1 = 2131427621;
    public static int resourceIdL2 = 2131427690;
    public static int resourceIdL3 = 2131427746;
    public static int resourceIdL4 = 2131427798;
    public static int resourceIdL5 = 2131427855;
    public static int resourceIdL6 = 2131427907;
    public static int resourceIdL7 = 2131428045;
    public static int resourceIdL8 = 2131428097;
    public static int resourceIdL9 = 2131428581;
    public static int resourceIdM0 = 2131427536;
    public static int resourceIdM1 = 2131427622;
    public static int resourceIdM2 = 2131427691;
    public static int resourceIdM3 = 2131427747;
    public static int resourceIdM4 = 2131427799;
    public static int resourceIdM5 = 2131427856;
    public static int resourceIdM6 = 2131427908;
    public static int resourceIdM7 = 2131428046;
    public static int resourceIdM8 = 2131428098;
    /**
     * M9 is 2131428585, four above L9 (2131428581), whereas each step from A9 to L9 is one; N9
     * through P9 then follow by one to 2131428588, the largest value in the class.
     */
    public static int resourceIdM9 = 2131428585;
    public static int resourceIdN0 = 2131427537;
    public static int resourceIdN1 = 2131427623;
    public static int resourceIdN2 = 2131427692;
    public static int resourceIdN3 = 2131427748;
    public static int resourceIdN4 = 2131427800;
    public static int resourceIdN5 = 2131427857;
    public static int resourceIdN6 = 2131427909;
    public static int resourceIdN7 = 2131428047;
    public static int resourceIdN8 = 2131428099;
    public static int resourceIdN9 = 2131428586;
    public static int resourceIdO0 = 2131427538;
    public static int resourceIdO1 = 2131427624;
    public static int resourceIdO2 = 2131427693;
    public static int resourceIdO3 = 2131427749;
    public static int resourceIdO4 = 2131427801;
    public static int resourceIdO5 = 2131427858;
    public static int resourceIdO6 = 2131427910;
    public static int resourceIdO7 = 2131428048;
    public static int resourceIdO8 = 2131428100;
    public static int resourceIdO9 = 2131428587;
    public static int resourceIdP0 = 2131427539;
    public static int resourceIdP1 = 2131427625;
    public static int resourceIdP2 = 2131427694;
    public static int resourceIdP3 = 2131427750;
    public static int resourceIdP4 = 2131427802;
    public static int resourceIdP5 = 2131427859;
    public static int resourceIdP6 = 2131427911;
    public static int resourceIdP7 = 2131428049;
    public static int resourceIdP8 = 2131428101;
    public static int resourceIdP9 = 2131428588;
    public static int resourceIdQ0 = 2131427540;
    public static int resourceIdQ1 = 2131427626;
    public static int resourceIdQ2 = 2131427695;
    public static int resourceIdQ3 = 2131427751;
    public static int resourceIdQ4 = 2131427803;
    public static int resourceIdQ5 = 2131427860;
    public static int resourceIdQ6 = 2131427912;
    public static int resourceIdQ7 = 2131428050;
    /**
     * Q8 is the last Q field: from Q through Z each letter declares digits 0 to 8 only, so no
     * resourceIdQ9 to resourceIdZ9 exists, while A to P and every lowercase letter run to digit 9.
     */
    public static int resourceIdQ8 = 2131428102;
    public static int resourceIdR0 = 2131427541;
    public static int resourceIdR1 = 2131427627;
    public static int resourceIdR2 = 2131427696;
    public static int resourceIdR3 = 2131427752;
    public static int resourceIdR4 = 2131427804;
    public static int resourceIdR5 = 2131427861;
    public static int resourceIdR6 = 2131427913;
    public static int resourceIdR7 = 2131428051;
    public static int resourceIdR8 = 2131428103;
    public static int resourceIdS0 = 2131427542;
    public static int resourceIdS1 = 2131427628;
    public static int resourceIdS2 = 2131427697;
    public static int resourceIdS3 = 2131427753;
    public static int resourceIdS4 = 2131427805;
    public static int resourceIdS5 = 2131427862;
    public static int resourceIdS6 = 2131427914;
    public static int resourceIdS7 = 2131428052;
    public static int resourceIdS8 = 2131428104;
    public static int resourceIdT0 = 2131427543;
    public static int resourceIdT1 = 2131427629;
    public static int resourceIdT2 = 2131427698;
    public static int resourceIdT3 = 2131427754;
    public static int resourceIdT4 = 2131427806;
    public static int resourceIdT5 = 2131427863;
    public static int resourceIdT6 = 2131427915;
    public static int resourceIdT7 = 2131428053;
    /**
     * T8 jumps from S8's 2131428104 to 2131428503, yet stays below a9 (2131428544), so all digit-8
     * fields still precede all digit-9 fields.
     */
    public static int resourceIdT8 = 2131428503;
    public static int resourceIdU0 = 2131427544;
    public static int resourceIdU1 = 2131427630;
    /**
     * U2 is 2131427700, two above T2 (2131427698); no field holds 2131427699, and V2 follows by
     * one at 2131427701.
     */
    public static int resourceIdU2 = 2131427700;
    public static int resourceIdU3 = 2131427755;
    public static int resourceIdU4 = 2131427807;
    public static int resourceIdU5 = 2131427864;
    public static int resourceIdU6 = 2131427916;
    public static int resourceIdU7 = 2131428054;
    /**
     * U8 is 2131428508, five above T8 (2131428503); V8 and W8 then follow by one to 2131428510.
     */
    public static int resourceIdU8 = 2131428508;
    public static int resourceIdV0 = 2131427545;
    public static int resourceIdV1 = 2131427631;
    public static int resourceIdV2 = 2131427701;
    public static int resourceIdV3 = 2131427756;
    public static int resourceIdV4 = 2131427808;
    public static int resourceIdV5 = 2131427865;
    public static int resourceIdV6 = 2131427917;
    public static int resourceIdV7 = 2131428055;
    public static int resourceIdV8 = 2131428509;
    public static int resourceIdW0 = 2131427546;
    public static int resourceIdW1 = 2131427632;
    public static int resourceIdW2 = 2131427702;
    public static int resourceIdW3 = 2131427757;
    public static int resourceIdW4 = 2131427809;
    public static int resourceIdW5 = 2131427866;
    public static int resourceIdW6 = 2131427918;
    public static int resourceIdW7 = 2131428056;
    public static int resourceIdW8 = 2131428510;
    public static int resourceIdX0 = 2131427547;
    public static int resourceIdX1 = 2131427633;
    /**
     * X2 is 2131427705, three above W2 (2131427702); Y2 and Z2 follow by one to 2131427707, which
     * leaves a3 at 2131427708 as the next value.
     */
    public static int resourceIdX2 = 2131427705;
    public static int resourceIdX3 = 2131427758;
    public static int resourceIdX4 = 2131427810;
    public static int resourceIdX5 = 2131427867;
    public static int resourceIdX6 = 2131427919;
    public static int resourceIdX7 = 2131428057;
    /**
     * X8 jumps from W8's 2131428510 to 2131428541, and Y8 and Z8 follow at 2131428542 and
     * 2131428543, directly below a9 at 2131428544.
     */
    public static int resourceIdX8 = 2131428541;
    public static int resourceIdY0 = 2131427548;
    public static int resourceIdY1 = 2131427634;
    public static int resourceIdY2 = 2131427706;
    public static int resourceIdY3 = 2131427759;
    public static int resourceIdY4 = 2131427811;
    public static int resourceIdY5 = 2131427868;
    public static int resourceIdY6 = 2131427920;
    public static int resourceIdY7 = 2131428058;
    public static int resourceIdY8 = 2131428542;
    public static int resourceIdZ0 = 2131427549;
    public static int resourceIdZ1 = 2131427635;
    public static int resourceIdZ2 = 2131427707;
    public static int resourceIdZ3 = 2131427760;
    public static int resourceIdZ4 = 2131427812;
    public static int resourceIdZ5 = 2131427869;
    public static int resourceIdZ6 = 2131427921;
    public static int resourceIdZ7 = 2131428059;
    public static int resourceIdZ8 = 2131428543;
    /**
     * a0 is 2131427498, one above resourceIdZ (2131427497), so the single-letter fields run
     * straight into the digit-0 fields; a0 through z0 step by one to 2131427523, just below A0.
     */
    public static int resourceIda0 = 2131427498;
    public static int resourceIda1 = 2131427550;
    public static int resourceIda2 = 2131427636;
    public static int resourceIda3 = 2131427708;
    public static int resourceIda4 = 2131427761;
    public static int resourceIda5 = 2131427813;
    public static int resourceIda6 = 2131427870;
    public static int resourceIda7 = 2131427922;
    public static int resourceIda8 = 2131428060;
    public static int resourceIda9 = 2131428544;
    public static int resourceIdb0 = 2131427499;
    public static int resourceIdb1 = 2131427551;
    public static int resourceIdb2 = 2131427637;
    public static int resourceIdb3 = 2131427709;
    public static int resourceIdb4 = 2131427762;
    public static int resourceIdb5 = 2131427814;
    public static int resourceIdb6 = 2131427871;
    public static int resourceIdb7 = 2131427923;
    public static int resourceIdb8 = 2131428061;
    public static int resourceIdb9 = 2131428545;
    public static int resourceIdc0 = 2131427500;
    public static int resourceIdc1 = 2131427552;
    public static int resourceIdc2 = 2131427638;
    public static int resourceIdc3 = 2131427710;
    public static int resourceIdc4 = 2131427763;
    public static int resourceIdc5 = 2131427815;
    public static int resourceIdc6 = 2131427872;
    public static int resourceIdc7 = 2131427924;
    public static int resourceIdc8 = 2131428062;
    public static int resourceIdc9 = 2131428546;
    public static int resourceIdd0 = 2131427501;
    public static int resourceIdd1 = 2131427553;
    public static int resourceIdd2 = 2131427639;
    public static int resourceIdd3 = 2131427711;
    public static int resourceIdd4 = 2131427764;
    public static int resourceIdd5 = 2131427816;
    public static int resourceIdd6 = 2131427873;
    public static int resourceIdd7 = 2131427925;
    public static int resourceIdd8 = 2131428063;
    public static int resourceIdd9 = 2131428547;
    public static int resourceIde0 = 2131427502;
    public static int resourceIde1 = 2131427554;
    public static int resourceIde2 = 2131427640;
    public static int resourceIde3 = 2131427712;
    public static int resourceIde4 = 2131427765;
    /**
     * e5 is 2131427822, six above d5 (2131427816); f5 through z5 then step by one to 2131427843,
     * one below A5.
     */
    public static int resourceIde5 = 2131427822;
    public static int resourceIde6 = 2131427874;
    public static int resourceIde7 = 2131427926;
    public static int resourceIde8 = 2131428064;
    public static int resourceIde9 = 2131428548;
    public static int resourceIdf0 = 2131427503;
    public static int resourceIdf1 = 2131427555;
    public static int resourceIdf2 = 2131427641;
    public static int resourceIdf3 = 2131427713;
    public static int resourceIdf4 = 2131427766;
    public static int resourceIdf5 = 2131427823;
    public static int resourceIdf6 = 2131427875;
    public static int resourceIdf7 = 2131427927;
    public static int resourceIdf8 = 2131428065;
    public static int resourceIdf9 = 2131428549;
    public static int resourceIdg0 = 2131427504;
    /**
     * g1 is 2131427560, five above f1 (2131427555), the first of two breaks in the lowercase
     * digit-1 values; h1 through t1 then step by one to 2131427573.
     */
    public static int resourceIdg1 = 2131427560;
    public static int resourceIdg2 = 2131427642;
    public static int resourceIdg3 = 2131427714;
    public static int resourceIdg4 = 2131427767;
    public static int resourceIdg5 = 2131427824;
    public static int resourceIdg6 = 2131427876;
    public static int resourceIdg7 = 2131427928;
    public static int resourceIdg8 = 2131428066;
    public static int resourceIdg9 = 2131428550;
    public static int resourceIdh0 = 2131427505;
    public static int resourceIdh1 = 2131427561;
    public static int resourceIdh2 = 2131427643;
    public static int resourceIdh3 = 2131427715;
    public static int resourceIdh4 = 2131427768;
    public static int resourceIdh5 = 2131427825;
    public static int resourceIdh6 = 2131427877;
    public static int resourceIdh7 = 2131427929;
    public static int resourceIdh8 = 2131428067;
    public static int resourceIdh9 = 2131428551;
    public static int resourceIdi0 = 2131427506;
    public static int resourceIdi1 = 2131427562;
    public static int resourceIdi2 = 2131427644;
    public static int resourceIdi3 = 2131427716;
    public static int resourceIdi4 = 2131427769;
    public static int resourceIdi5 = 2131427826;
    public static int resourceIdi6 = 2131427878;
    /**
     * i7 jumps from h7's 2131427929 to 2131428016; from there the digit-7 values climb by one
     * through z7 and on through A7 to Z7 at 2131428059.
     */
    public static int resourceIdi7 = 2131428016;
    public static int resourceIdi8 = 2131428068;
    public static int resourceIdi9 = 2131428552;
    public static int resourceIdj0 = 2131427507;
    public static int resourceIdj1 = 2131427563;
    public static int resourceIdj2 = 2131427645;
    public static int resourceIdj3 = 2131427717;
    public static int resourceIdj4 = 2131427770;
    public static int resourceIdj5 = 2131427827;
    public static int resourceIdj6 = 2131427879;
    public static int resourceIdj7 = 2131428017;
    public static int resourceIdj8 = 2131428069;
    public static int resourceIdj9 = 2131428553;
    public static int resourceIdk0 = 2131427508;
    public static int resourceIdk1 = 2131427564;
    public static int resourceIdk2 = 2131427646;
    /**
     * k3 is 2131427719, two above j3 (2131427717), so no field holds 2131427718; l3 resumes the
     * one-step climb.
     */
    public static int resourceIdk3 = 2131427719;
    public static int resourceIdk4 = 2131427771;
    public static int resourceIdk5 = 2131427828;
    public static int resourceIdk6 = 2131427880;
    public static int resourceIdk7 = 2131428018;
    public static int resourceIdk8 = 2131428070;
    public static int resourceIdk9 = 2131428554;
    public static int resourceIdl0 = 2131427509;
    public static int resourceIdl1 = 2131427565;
    public static int resourceIdl2 = 2131427647;
    public static int resourceIdl3 = 2131427720;
    public static int resourceIdl4 = 2131427772;
    public static int resourceIdl5 = 2131427829;
    public static int resourceIdl6 = 2131427881;
    public static int resourceIdl7 = 2131428019;
    public static int resourceIdl8 = 2131428071;
    public static int resourceIdl9 = 2131428555;
    public static int resourceIdm0 = 2131427510;
    public static int resourceIdm1 = 2131427566;
    public static int resourceIdm2 = 2131427648;
    public static int resourceIdm3 = 2131427721;
    public static int resourceIdm4 = 2131427773;
    public static int resourceIdm5 = 2131427830;
    public static int resourceIdm6 = 2131427882;
    public static int resourceIdm7 = 2131428020;
    public static int resourceIdm8 = 2131428072;
    public static int resourceIdm9 = 2131428556;
    public static int resourceIdn0 = 2131427511;
    public static int resourceIdn1 = 2131427567;
    public static int resourceIdn2 = 2131427649;
    public static int resourceIdn3 = 2131427722;
    public static int resourceIdn4 = 2131427774;
    public static int resourceIdn5 = 2131427831;
    public static int resourceIdn6 = 2131427883;
    public static int resourceIdn7 = 2131428021;
    public static int resourceIdn8 = 2131428073;
    public static int resourceIdn9 = 2131428557;
    public static int resourceIdo0 = 2131427512;
    public static int resourceIdo1 = 2131427568;
    /**
     * o2 jumps from n2's 2131427649 to 2131427667; p2 through z2 then step by one to 2131427678,
     * one below A2.
     */
    public static int resourceIdo2 = 2131427667;
    public static int resourceIdo3 = 2131427723;
    public static int resourceIdo4 = 2131427775;
    public static int resourceIdo5 = 2131427832;
    public static int resourceIdo6 = 2131427884;
    public static int resourceIdo7 = 2131428022;
    public static int resourceIdo8 = 2131428074;
    public static int resourceIdo9 = 2131428558;
    public static int resourceIdp0 = 2131427513;
    public static int resourceIdp1 = 2131427569;
    public static int resourceIdp2 = 2131427668;
    public static int resourceIdp3 = 2131427724;
    public static int resourceIdp4 = 2131427776;
    public static int resourceIdp5 = 2131427833;
    public static int resourceIdp6 = 2131427885;
    public static int resourceIdp7 = 2131428023;
    public static int resourceIdp8 = 2131428075;
    public static int resourceIdp9 = 2131428559;
    public static int resourceIdq0 = 2131427514;
    public static int resourceIdq1 = 2131427570;
    public static int resourceIdq2 = 2131427669;
    public static int resourceIdq3 = 2131427725;
    public static int resourceIdq4 = 2131427777;
    public static int resourceIdq5 = 2131427834;
    public static int resourceIdq6 = 2131427886;
    public static int resourceIdq7 = 2131428024;
    public static int resourceIdq8 = 2131428076;
    public static int resourceIdq9 = 2131428560;
    public static int resourceIdr0 = 2131427515;
    public static int resourceIdr1 = 2131427571;
    public static int resourceIdr2 = 2131427670;
    public static int resourceIdr3 = 2131427726;
    public static int resourceIdr4 = 2131427778;
    public static int resourceIdr5 = 2131427835;
    public static int resourceIdr6 = 2131427887;
    public static int resourceIdr7 = 2131428025;
    public static int resourceIdr8 = 2131428077;
    public static int resourceIdr9 = 2131428561;
    public static int resourceIds0 = 2131427516;
    public static int resourceIds1 = 2131427572;
    public static int resourceIds2 = 2131427671;
    public static int resourceIds3 = 2131427727;
    public static int resourceIds4 = 2131427779;
    public static int resourceIds5 = 2131427836;
    public static int resourceIds6 = 2131427888;
    public static int resourceIds7 = 2131428026;
    public static int resourceIds8 = 2131428078;
    public static int resourceIds9 = 2131428562;
    public static int resourceIdt0 = 2131427517;
    public static int resourceIdt1 = 2131427573;
    public static int resourceIdt2 = 2131427672;
    public static int resourceIdt3 = 2131427728;
    public static int resourceIdt4 = 2131427780;
    public static int resourceIdt5 = 2131427837;
    public static int resourceIdt6 = 2131427889;
    public static int resourceIdt7 = 2131428027;
    public static int resourceIdt8 = 2131428079;
    public static int resourceIdt9 = 2131428563;
    public static int resourceIdu0 = 2131427518;
    /**
     * u1 jumps from t1's 2131427573 to 2131427604, and v1 through z1 step by one to 2131427609,
     * one below A1.
     */
    public static int resourceIdu1 = 2131427604;
    public static int resourceIdu2 = 2131427673;
    public static int resourceIdu3 = 2131427729;
    public static int resourceIdu4 = 2131427781;
    public static int resourceIdu5 = 2131427838;
    public static int resourceIdu6 = 2131427890;
    public static int resourceIdu7 = 2131428028;
    public static int resourceIdu8 = 2131428080;
    public static int resourceIdu9 = 2131428564;
    public static int resourceIdv0 = 2131427519;
    public static int resourceIdv1 = 2131427605;
    public static int resourceIdv2 = 2131427674;
    public static int resourceIdv3 = 2131427730;
    public static int resourceIdv4 = 2131427782;
    public static int resourceIdv5 = 2131427839;
    public static int resourceIdv6 = 2131427891;
    public static int resourceIdv7 = 2131428029;
    public static int resourceIdv8 = 2131428081;
    public static int resourceIdv9 = 2131428565;
    public static int resourceIdw0 = 2131427520;
    public static int resourceIdw1 = 2131427606;
    public static int resourceIdw2 = 2131427675;
    public static int resourceIdw3 = 2131427731;
    public static int resourceIdw4 = 2131427783;
    public static int resourceIdw5 = 2131427840;
    public static int resourceIdw6 = 2131427892;
    public static int resourceIdw7 = 2131428030;
    public static int resourceIdw8 = 2131428082;
    public static int resourceIdw9 = 2131428566;
    public static int resourceIdx0 = 2131427521;
    public static int resourceIdx1 = 2131427607;
    public static int resourceIdx2 = 2131427676;
    public static int resourceIdx3 = 2131427732;
    public static int resourceIdx4 = 2131427784;
    public static int resourceIdx5 = 2131427841;
    public static int resourceIdx6 = 2131427893;
    public static int resourceIdx7 = 2131428031;
    public static int resourceIdx8 = 2131428083;
    public static int resourceIdx9 = 2131428567;
    public static int resourceIdy0 = 2131427522;
    public static int resourceIdy1 = 2131427608;
    public static int resourceIdy2 = 2131427677;
    public static int resourceIdy3 = 2131427733;
    public static int resourceIdy4 = 2131427785;
    public static int resourceIdy5 = 2131427842;
    public static int resourceIdy6 = 2131427894;
    public static int resourceIdy7 = 2131428032;
    public static int resourceIdy8 = 2131428084;
    public static int resourceIdy9 = 2131428568;
    public static int resourceIdz0 = 2131427523;
    public static int resourceIdz1 = 2131427609;
    public static int resourceIdz2 = 2131427678;
    public static int resourceIdz3 = 2131427734;
    public static int resourceIdz4 = 2131427786;
    public static int resourceIdz5 = 2131427843;
    public static int resourceIdz6 = 2131427895;
    public static int resourceIdz7 = 2131428033;
    public static int resourceIdz8 = 2131428085;
    public static int resourceIdz9 = 2131428569;
    /**
     * resourceIdA is 2131427382, one above resourceIdz (2131427381), even though it is declared
     * earlier; B through J step by one to 2131427391.
     */
    public static int resourceIdA = 2131427382;
    public static int resourceIdB = 2131427383;
    public static int resourceIdC = 2131427384;
    public static int resourceIdD = 2131427385;
    public static int resourceIdE = 2131427386;
    public static int resourceIdF = 2131427387;
    public static int resourceIdG = 2131427388;
    public static int resourceIdH = 2131427389;
    public static int resourceIdI = 2131427390;
    public static int resourceIdJ = 2131427391;
    /**
     * resourceIdK jumps 91 above resourceIdJ to 2131427482, and L through Z step by one to
     * 2131427497, one below a0.
     */
    public static int resourceIdK = 2131427482;
    public static int resourceIdL = 2131427483;
    public static int resourceIdM = 2131427484;
    public static int resourceIdN = 2131427485;
    public static int resourceIdO = 2131427486;
    public static int resourceIdP = 2131427487;
    public static int resourceIdQ = 2131427488;
    public static int resourceIdR = 2131427489;
    public static int resourceIdS = 2131427490;
    public static int resourceIdT = 2131427491;
    public static int resourceIdU = 2131427492;
    public static int resourceIdV = 2131427493;
    public static int resourceIdW = 2131427494;
    public static int resourceIdX = 2131427495;
    public static int resourceIdY = 2131427496;
    public static int resourceIdZ = 2131427497;
    /**
     * resourceIda holds 2131427356, the smallest value in the class, and b through z step by one
     * to 2131427381, so these single-letter fields come first numerically despite being declared
     * last.
     */
    public static int resourceIda = 2131427356;
    public static int resourceIdb = 2131427357;
    public static int resourceIdc = 2131427358;
    public static int resourceIdd = 2131427359;
    public static int resourceIde = 2131427360;
    public static int resourceIdf = 2131427361;
    public static int resourceIdg = 2131427362;
    public static int resourceIdh = 2131427363;
    public static int resourceIdi = 2131427364;
    public static int resourceIdj = 2131427365;
    public static int resourceIdk = 2131427366;
    public static int resourceIdl = 2131427367;
    public static int resourceIdm = 2131427368;
    public static int resourceIdn = 2131427369;
    public static int resourceIdo = 2131427370;
    public static int resourceIdp = 2131427371;
    public static int resourceIdq = 2131427372;
    public static int resourceIdr = 2131427373;
    public static int resourceIds = 2131427374;
    public static int resourceIdt = 2131427375;
    public static int resourceIdu = 2131427376;
    public static int resourceIdv = 2131427377;
    public static int resourceIdw = 2131427378;
    public static int resourceIdx = 2131427379;
    public static int resourceIdy = 2131427380;
    public static int resourceIdz = 2131427381;

}
