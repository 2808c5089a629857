/*
 * Holds integer resource id constants, grouped by a base name and numeric suffixes: uppercase
 * groups A to Z first, then lowercase groups a to z. The class is abstract, declares no methods
 * and keeps no state, so callers can only read its fields. Each field is static final and set from
 * a literal, which makes it a compile-time constant that javac copies into calling classes; a
 * changed value reaches a caller only after that caller is recompiled. Sorted by value, the
 * constants interleave by suffix: lowercase bases, then uppercase bases, then lowercase 0 entries,
 * then uppercase 0 entries, and so on, ending with lowercase a7 to u7.
 */
package com.lansano.otpublishers.headless;

/**
 * Resource id constants.
 */
public abstract class ResourceIds2 {

    /**
     * Group A runs from 2131361934 to 2131364710. The A base is one above lowercase z (2131361933
     * + 1), and A1, A2, A3 and A6 also sit one above their lowercase z counterparts. Every value
     * in the file is distinct and lies between 2131361811 and 2131364828, well inside int range,
     * so no two names share an id.
     */
    public static final int resIdUpperA = 2131361934;
    /**
     * A0 starts the uppercase 0 column 57 above lowercase z0 (2131362235 − 2131362178), the widest
     * gap at the start of any uppercase column; in the 4 and 5 columns that gap is 2.
     */
    public static final int resIdUpperA0 = 2131362235;
    public static final int resIdUpperA1 = 2131362487;
    public static final int resIdUpperA2 = 2131363098;
    public static final int resIdUpperA3 = 2131363523;
    public static final int resIdUpperA4 = 2131363906;
    public static final int resIdUpperA5 = 2131364649;
    public static final int resIdUpperA6 = 2131364710;

    /**
     * B follows A at each suffix, but not always by one. The step is 1 at the base and at B2 to
     * B5, 3 at B0, 2 at B6 and 166 at B1 (2131362653 − 2131362487). Neighbouring letters therefore
     * do not have consecutive ids.
     */
    public static final int resIdUpperB = 2131361935;
    public static final int resIdUpperB0 = 2131362238;
    public static final int resIdUpperB1 = 2131362653;
    public static final int resIdUpperB2 = 2131363099;
    public static final int resIdUpperB3 = 2131363524;
    public static final int resIdUpperB4 = 2131363907;
    public static final int resIdUpperB5 = 2131364650;
    public static final int resIdUpperB6 = 2131364712;

    /**
     * The C base is two above B (2131361935 + 2), so an id for one letter cannot be derived from
     * another letter's id by adding one. C runs up to C6 = 2131364715.
     */
    public static final int resIdUpperC = 2131361937;
    public static final int resIdUpperC0 = 2131362239;
    public static final int resIdUpperC1 = 2131362654;
    public static final int resIdUpperC2 = 2131363100;
    public static final int resIdUpperC3 = 2131363526;
    public static final int resIdUpperC4 = 2131363908;
    public static final int resIdUpperC5 = 2131364651;
    public static final int resIdUpperC6 = 2131364715;

    /**
     * The D base is 4 above C (2131361941 − 2131361937), and D6 is 8 above C6. D1 through D5 are
     * one above their C counterparts.
     */
    public static final int resIdUpperD = 2131361941;
    public static final int resIdUpperD0 = 2131362240;
    public static final int resIdUpperD1 = 2131362655;
    public static final int resIdUpperD2 = 2131363101;
    public static final int resIdUpperD3 = 2131363527;
    public static final int resIdUpperD4 = 2131363909;
    public static final int resIdUpperD5 = 2131364652;
    public static final int resIdUpperD6 = 2131364723;

    /**
     * Group E is exactly one above group D at every suffix; for example, E3 2131363528 = D3
     * 2131363527 + 1.
     */
    public static final int resIdUpperE = 2131361942;
    public static final int resIdUpperE0 = 2131362241;
    public static final int resIdUpperE1 = 2131362656;
    public static final int resIdUpperE2 = 2131363102;
    public static final int resIdUpperE3 = 2131363528;
    public static final int resIdUpperE4 = 2131363910;
    public static final int resIdUpperE5 = 2131364653;
    public static final int resIdUpperE6 = 2131364724;

    /**
     * F steps away from E by 9 at F0, by 43 at F1 (2131362699 − 2131362656) and by 35 at F6. Its
     * base and F2 to F5 stay one above E.
     */
    public static final int resIdUpperF = 2131361943;
    public static final int resIdUpperF0 = 2131362250;
    public static final int resIdUpperF1 = 2131362699;
    public static final int resIdUpperF2 = 2131363103;
    public static final int resIdUpperF3 = 2131363529;
    public static final int resIdUpperF4 = 2131363911;
    public static final int resIdUpperF5 = 2131364654;
    public static final int resIdUpperF6 = 2131364759;

    /**
     * G is one above F at every suffix except G1, which is 3 above F1 (2131362702 − 2131362699).
     */
    public static final int resIdUpperG = 2131361944;
    public static final int resIdUpperG0 = 2131362251;
    public static final int resIdUpperG1 = 2131362702;
    public static final int resIdUpperG2 = 2131363104;
    public static final int resIdUpperG3 = 2131363530;
    public static final int resIdUpperG4 = 2131363912;
    public static final int resIdUpperG5 = 2131364655;
    public static final int resIdUpperG6 = 2131364760;

    /**
     * H2 lies 197 above G2 (2131363301 − 2131363104), the largest letter-to-letter step in the
     * uppercase 2 column. H0 and H1 also jump, by 46 and 51.
     */
    public static final int resIdUpperH = 2131361946;
    public static final int resIdUpperH0 = 2131362297;
    public static final int resIdUpperH1 = 2131362753;
    public static final int resIdUpperH2 = 2131363301;
    public static final int resIdUpperH3 = 2131363531;
    public static final int resIdUpperH4 = 2131363913;
    public static final int resIdUpperH5 = 2131364656;
    public static final int resIdUpperH6 = 2131364761;

    public static final int resIdUpperI = 2131361947;
    public static final int resIdUpperI0 = 2131362298;
    public static final int resIdUpperI1 = 2131362754;
    public static final int resIdUpperI2 = 2131363302;
    public static final int resIdUpperI3 = 2131363532;
    public static final int resIdUpperI4 = 2131363914;
    public static final int resIdUpperI5 = 2131364657;
    public static final int resIdUpperI6 = 2131364762;

    public static final int resIdUpperJ = 2131361948;
    public static final int resIdUpperJ0 = 2131362299;
    public static final int resIdUpperJ1 = 2131362755;
    public static final int resIdUpperJ2 = 2131363304;
    public static final int resIdUpperJ3 = 2131363533;
    public static final int resIdUpperJ4 = 2131363915;
    public static final int resIdUpperJ5 = 2131364658;
    public static final int resIdUpperJ6 = 2131364763;

    /**
     * K is one above J except at K0 (+3, 2131362302 − 2131362299) and K3 (+2, 2131363535 −
     * 2131363533).
     */
    public static final int resIdUpperK = 2131361949;
    public static final int resIdUpperK0 = 2131362302;
    public static final int resIdUpperK1 = 2131362756;
    public static final int resIdUpperK2 = 2131363305;
    public static final int resIdUpperK3 = 2131363535;
    public static final int resIdUpperK4 = 2131363916;
    public static final int resIdUpperK5 = 2131364659;
    public static final int resIdUpperK6 = 2131364764;

    /**
     * L2 jumps 82 above K2 (2131363387 − 2131363305), and L4 is 2 above K4. The other L entries
     * are one above K.
     */
    public static final int resIdUpperL = 2131361950;
    public static final int resIdUpperL0 = 2131362303;
    public static final int resIdUpperL1 = 2131362757;
    public static final int resIdUpperL2 = 2131363387;
    public static final int resIdUpperL3 = 2131363536;
    public static final int resIdUpperL4 = 2131363918;
    public static final int resIdUpperL5 = 2131364660;
    public static final int resIdUpperL6 = 2131364765;

    /**
     * M steps 7 above L at M2 (2131363394 − 2131363387) and 8 at M4 (2131363926 − 2131363918). The
     * other M entries are one above L.
     */
    public static final int resIdUpperM = 2131361951;
    public static final int resIdUpperM0 = 2131362304;
    public static final int resIdUpperM1 = 2131362758;
    public static final int resIdUpperM2 = 2131363394;
    public static final int resIdUpperM3 = 2131363537;
    public static final int resIdUpperM4 = 2131363926;
    public static final int resIdUpperM5 = 2131364661;
    public static final int resIdUpperM6 = 2131364766;

    /**
     * The N base, 2131362004, is 53 above M, the largest step in the uppercase base column. N2 and
     * N4 also jump, by 79 and 33.
     */
    public static final int resIdUpperN = 2131362004;
    public static final int resIdUpperN0 = 2131362305;
    public static final int resIdUpperN1 = 2131362759;
    public static final int resIdUpperN2 = 2131363473;
    public static final int resIdUpperN3 = 2131363538;
    public static final int resIdUpperN4 = 2131363959;
    public static final int resIdUpperN5 = 2131364662;
    public static final int resIdUpperN6 = 2131364767;

    /**
     * O0 is 21 above N0 (2131362326 − 2131362305), O2 is 5 above N2 and O4 is 2 above N4. The
     * other O entries are one above N.
     */
    public static final int resIdUpperO = 2131362005;
    public static final int resIdUpperO0 = 2131362326;
    public static final int resIdUpperO1 = 2131362760;
    public static final int resIdUpperO2 = 2131363478;
    public static final int resIdUpperO3 = 2131363539;
    public static final int resIdUpperO4 = 2131363961;
    public static final int resIdUpperO5 = 2131364663;
    public static final int resIdUpperO6 = 2131364768;

    /**
     * P4 is 13 above O4 (2131363974 − 2131363961), and P2 is 2 above O2. The remaining P entries
     * are one above O.
     */
    public static final int resIdUpperP = 2131362006;
    public static final int resIdUpperP0 = 2131362327;
    public static final int resIdUpperP1 = 2131362761;
    public static final int resIdUpperP2 = 2131363480;
    public static final int resIdUpperP3 = 2131363540;
    public static final int resIdUpperP4 = 2131363974;
    public static final int resIdUpperP5 = 2131364664;
    public static final int resIdUpperP6 = 2131364769;

    /**
     * Q is one above P at every suffix except Q3, which is two above P3 (2131363542 − 2131363540).
     */
    public static final int resIdUpperQ = 2131362007;
    public static final int resIdUpperQ0 = 2131362328;
    public static final int resIdUpperQ1 = 2131362762;
    public static final int resIdUpperQ2 = 2131363481;
    public static final int resIdUpperQ3 = 2131363542;
    public static final int resIdUpperQ4 = 2131363975;
    public static final int resIdUpperQ5 = 2131364665;
    public static final int resIdUpperQ6 = 2131364770;

    /**
     * The R base is 15 above Q (2131362022 − 2131362007), R3 is 21 above Q3 and R4 is 19 above Q4.
     * R0, R1, R2, R5 and R6 are one above Q.
     */
    public static final int resIdUpperR = 2131362022;
    public static final int resIdUpperR0 = 2131362329;
    public static final int resIdUpperR1 = 2131362763;
    public static final int resIdUpperR2 = 2131363482;
    public static final int resIdUpperR3 = 2131363563;
    public static final int resIdUpperR4 = 2131363994;
    public static final int resIdUpperR5 = 2131364666;
    public static final int resIdUpperR6 = 2131364771;

    /**
     * S1 is 14 above R1 (2131362777 − 2131362763), and S2 is 2 above R2. The other S entries are
     * one above R.
     */
    public static final int resIdUpperS = 2131362023;
    public static final int resIdUpperS0 = 2131362330;
    public static final int resIdUpperS1 = 2131362777;
    public static final int resIdUpperS2 = 2131363484;
    public static final int resIdUpperS3 = 2131363564;
    public static final int resIdUpperS4 = 2131363995;
    public static final int resIdUpperS5 = 2131364667;
    public static final int resIdUpperS6 = 2131364772;

    /**
     * T4 is 7 above S4 (2131364002 − 2131363995), and T1 is 2 above S1. The rest of T is one above
     * S.
     */
    public static final int resIdUpperT = 2131362024;
    public static final int resIdUpperT0 = 2131362331;
    public static final int resIdUpperT1 = 2131362779;
    public static final int resIdUpperT2 = 2131363485;
    public static final int resIdUpperT3 = 2131363565;
    public static final int resIdUpperT4 = 2131364002;
    public static final int resIdUpperT5 = 2131364668;
    public static final int resIdUpperT6 = 2131364773;

    /**
     * U is one above T at every suffix except U4, which is 6 above T4 (2131364008 − 2131364002).
     */
    public static final int resIdUpperU = 2131362025;
    public static final int resIdUpperU0 = 2131362332;
    public static final int resIdUpperU1 = 2131362780;
    public static final int resIdUpperU2 = 2131363486;
    public static final int resIdUpperU3 = 2131363566;
    public static final int resIdUpperU4 = 2131364008;
    public static final int resIdUpperU5 = 2131364669;
    public static final int resIdUpperU6 = 2131364774;

    /**
     * Group V is exactly one above U at every suffix; for example, V4 2131364009 = U4 2131364008 +
     * 1.
     */
    public static final int resIdUpperV = 2131362026;
    public static final int resIdUpperV0 = 2131362333;
    public static final int resIdUpperV1 = 2131362781;
    public static final int resIdUpperV2 = 2131363487;
    public static final int resIdUpperV3 = 2131363567;
    public static final int resIdUpperV4 = 2131364009;
    public static final int resIdUpperV5 = 2131364670;
    public static final int resIdUpperV6 = 2131364775;

    /**
     * W is one above V at every suffix except W5, which is two above V5 (2131364672 − 2131364670).
     */
    public static final int resIdUpperW = 2131362027;
    public static final int resIdUpperW0 = 2131362334;
    public static final int resIdUpperW1 = 2131362782;
    public static final int resIdUpperW2 = 2131363488;
    public static final int resIdUpperW3 = 2131363568;
    public static final int resIdUpperW4 = 2131364010;
    public static final int resIdUpperW5 = 2131364672;
    public static final int resIdUpperW6 = 2131364776;

    /**
     * X3 is 3 above W3, and both X4 and X5 are 5 above W4 and W5 (for example, 2131364015 −
     * 2131364010). The other X entries are one above W.
     */
    public static final int resIdUpperX = 2131362028;
    public static final int resIdUpperX0 = 2131362335;
    public static final int resIdUpperX1 = 2131362783;
    public static final int resIdUpperX2 = 2131363489;
    public static final int resIdUpperX3 = 2131363571;
    public static final int resIdUpperX4 = 2131364015;
    public static final int resIdUpperX5 = 2131364677;
    public static final int resIdUpperX6 = 2131364777;

    /**
     * Y4 lies 225 above X4 (2131364240 − 2131364015), the largest step in the uppercase 4 column.
     * Y5 is 3 above X5, and the rest of Y is one above X.
     */
    public static final int resIdUpperY = 2131362029;
    public static final int resIdUpperY0 = 2131362336;
    public static final int resIdUpperY1 = 2131362784;
    public static final int resIdUpperY2 = 2131363490;
    public static final int resIdUpperY3 = 2131363572;
    public static final int resIdUpperY4 = 2131364240;
    public static final int resIdUpperY5 = 2131364680;
    public static final int resIdUpperY6 = 2131364778;

    /**
     * Z closes each uppercase column. The next-higher value in the file is the lowercase a entry
     * of the following suffix; for example, a1 2131362358 = Z0 2131362357 + 1, and a7 2131364780 =
     * Z6 + 1.
     */
    public static final int resIdUpperZ = 2131362030;
    public static final int resIdUpperZ0 = 2131362357;
    public static final int resIdUpperZ1 = 2131362785;
    public static final int resIdUpperZ2 = 2131363492;
    public static final int resIdUpperZ3 = 2131363579;
    public static final int resIdUpperZ4 = 2131364242;
    public static final int resIdUpperZ5 = 2131364682;
    public static final int resIdUpperZ6 = 2131364779;

    /**
     * Lowercase groups a to u have nine entries each (the base plus suffixes 0 to 7), while v to z
     * stop at suffix 6. The a base, 2131361811, is the smallest value in the file. The bases a to
     * x run consecutively from 2131361811 to 2131361834.
     */
    public static final int resIdLowerA = 2131361811;
    public static final int resIdLowerA0 = 2131362032;
    public static final int resIdLowerA1 = 2131362358;
    public static final int resIdLowerA2 = 2131362786;
    public static final int resIdLowerA3 = 2131363494;
    public static final int resIdLowerA4 = 2131363580;
    public static final int resIdLowerA5 = 2131364245;
    public static final int resIdLowerA6 = 2131364683;
    public static final int resIdLowerA7 = 2131364780;

    /**
     * b is one above a at every suffix except b5, which is 21 above a5 (2131364266 − 2131364245).
     */
    public static final int resIdLowerB = 2131361812;
    public static final int resIdLowerB0 = 2131362033;
    public static final int resIdLowerB1 = 2131362359;
    public static final int resIdLowerB2 = 2131362787;
    public static final int resIdLowerB3 = 2131363495;
    public static final int resIdLowerB4 = 2131363581;
    public static final int resIdLowerB5 = 2131364266;
    public static final int resIdLowerB6 = 2131364684;
    public static final int resIdLowerB7 = 2131364781;

    /**
     * c2 is 18 above b2 (2131362805 − 2131362787), c5 is 13 above b5 and c0 is 2 above b0. The
     * other c entries are one above b.
     */
    public static final int resIdLowerC = 2131361813;
    public static final int resIdLowerC0 = 2131362035;
    public static final int resIdLowerC1 = 2131362360;
    public static final int resIdLowerC2 = 2131362805;
    public static final int resIdLowerC3 = 2131363496;
    public static final int resIdLowerC4 = 2131363582;
    public static final int resIdLowerC5 = 2131364279;
    public static final int resIdLowerC6 = 2131364685;
    public static final int resIdLowerC7 = 2131364782;

    /**
     * d5 is 26 above c5 (2131364305 − 2131364279), and d0, d3 and d7 are each 2 above their c
     * counterparts. The remaining d entries are one above c.
     */
    public static final int resIdLowerD = 2131361814;
    public static final int resIdLowerD0 = 2131362037;
    public static final int resIdLowerD1 = 2131362361;
    public static final int resIdLowerD2 = 2131362806;
    public static final int resIdLowerD3 = 2131363498;
    public static final int resIdLowerD4 = 2131363583;
    public static final int resIdLowerD5 = 2131364305;
    public static final int resIdLowerD6 = 2131364686;
    public static final int resIdLowerD7 = 2131364784;

    /**
     * e4 jumps 131 above d4 (2131363714 − 2131363583), e1 is 59 above d1, e2 is 22 above d2 and e7
     * is 2 above d7.
     */
    public static final int resIdLowerE = 2131361815;
    public static final int resIdLowerE0 = 2131362038;
    public static final int resIdLowerE1 = 2131362420;
    public static final int resIdLowerE2 = 2131362828;
    public static final int resIdLowerE3 = 2131363499;
    public static final int resIdLowerE4 = 2131363714;
    public static final int resIdLowerE5 = 2131364306;
    public static final int resIdLowerE6 = 2131364687;
    public static final int resIdLowerE7 = 2131364786;

    /**
     * f1 is 19 above e1 (2131362439 − 2131362420), f2 is 20 above e2 and f5 is 7 above e5. The
     * other f entries are one above e.
     */
    public static final int resIdLowerF = 2131361816;
    public static final int resIdLowerF0 = 2131362039;
    public static final int resIdLowerF1 = 2131362439;
    public static final int resIdLowerF2 = 2131362848;
    public static final int resIdLowerF3 = 2131363500;
    public static final int resIdLowerF4 = 2131363715;
    public static final int resIdLowerF5 = 2131364313;
    public static final int resIdLowerF6 = 2131364688;
    public static final int resIdLowerF7 = 2131364787;

    /**
     * g4 is 28 above f4 (2131363743 − 2131363715), and g5 is 32 above f5. The rest of g is one
     * above f.
     */
    public static final int resIdLowerG = 2131361817;
    public static final int resIdLowerG0 = 2131362040;
    public static final int resIdLowerG1 = 2131362440;
    public static final int resIdLowerG2 = 2131362849;
    public static final int resIdLowerG3 = 2131363501;
    public static final int resIdLowerG4 = 2131363743;
    public static final int resIdLowerG5 = 2131364345;
    public static final int resIdLowerG6 = 2131364689;
    public static final int resIdLowerG7 = 2131364788;

    /**
     * h5 is 69 above g5 (2131364414 − 2131364345), h0 is 25 above g0 and h7 is 13 above g7. The
     * other h entries are one above g.
     */
    public static final int resIdLowerH = 2131361818;
    public static final int resIdLowerH0 = 2131362065;
    public static final int resIdLowerH1 = 2131362441;
    public static final int resIdLowerH2 = 2131362850;
    public static final int resIdLowerH3 = 2131363502;
    public static final int resIdLowerH4 = 2131363744;
    public static final int resIdLowerH5 = 2131364414;
    public static final int resIdLowerH6 = 2131364690;
    public static final int resIdLowerH7 = 2131364801;

    /**
     * i is one above h at every suffix except i0, which is 81 above h0 (2131362146 − 2131362065).
     */
    public static final int resIdLowerI = 2131361819;
    public static final int resIdLowerI0 = 2131362146;
    public static final int resIdLowerI1 = 2131362442;
    public static final int resIdLowerI2 = 2131362851;
    public static final int resIdLowerI3 = 2131363503;
    public static final int resIdLowerI4 = 2131363745;
    public static final int resIdLowerI5 = 2131364415;
    public static final int resIdLowerI6 = 2131364691;
    public static final int resIdLowerI7 = 2131364802;

    /**
     * j is one above i at every suffix except j5, which is 5 above i5 (2131364420 − 2131364415).
     */
    public static final int resIdLowerJ = 2131361820;
    public static final int resIdLowerJ0 = 2131362147;
    public static final int resIdLowerJ1 = 2131362443;
    public static final int resIdLowerJ2 = 2131362852;
    public static final int resIdLowerJ3 = 2131363504;
    public static final int resIdLowerJ4 = 2131363746;
    public static final int resIdLowerJ5 = 2131364420;
    public static final int resIdLowerJ6 = 2131364692;
    public static final int resIdLowerJ7 = 2131364803;

    /**
     * k5 jumps 212 above j5 (2131364632 − 2131364420), the largest step in the lowercase 5 column,
     * and k7 is 6 above j7. From k5 to z5, the lowercase 5 column then rises one at a time.
     */
    public static final int resIdLowerK = 2131361821;
    public static final int resIdLowerK0 = 2131362148;
    public static final int resIdLowerK1 = 2131362444;
    public static final int resIdLowerK2 = 2131362853;
    public static final int resIdLowerK3 = 2131363505;
    public static final int resIdLowerK4 = 2131363747;
    public static final int resIdLowerK5 = 2131364632;
    public static final int resIdLowerK6 = 2131364693;
    public static final int resIdLowerK7 = 2131364809;

    /**
     * l is one above k except at l3 and l6, which are each two above their k counterparts
     * (2131363507 − 2131363505, 2131364695 − 2131364693).
     */
    public static final int resIdLowerL = 2131361822;
    public static final int resIdLowerL0 = 2131362149;
    public static final int resIdLowerL1 = 2131362445;
    public static final int resIdLowerL2 = 2131362854;
    public static final int resIdLowerL3 = 2131363507;
    public static final int resIdLowerL4 = 2131363748;
    public static final int resIdLowerL5 = 2131364633;
    public static final int resIdLowerL6 = 2131364695;
    public static final int resIdLowerL7 = 2131364810;

    /**
     * Group m is exactly one above l at every suffix; for example, m5 2131364634 = l5 2131364633 +
     * 1.
     */
    public static final int resIdLowerM = 2131361823;
    public static final int resIdLowerM0 = 2131362150;
    public static final int resIdLowerM1 = 2131362446;
    public static final int resIdLowerM2 = 2131362855;
    public static final int resIdLowerM3 = 2131363508;
    public static final int resIdLowerM4 = 2131363749;
    public static final int resIdLowerM5 = 2131364634;
    public static final int resIdLowerM6 = 2131364696;
    public static final int resIdLowerM7 = 2131364811;

    /**
     * Group n is exactly one above m at every suffix; for example, n7 2131364812 = m7 2131364811 +
     * 1.
     */
    public static final int resIdLowerN = 2131361824;
    public static final int resIdLowerN0 = 2131362151;
    public static final int resIdLowerN1 = 2131362447;
    public static final int resIdLowerN2 = 2131362856;
    public static final int resIdLowerN3 = 2131363509;
    public static final int resIdLowerN4 = 2131363750;
    public static final int resIdLowerN5 = 2131364635;
    public static final int resIdLowerN6 = 2131364697;
    public static final int resIdLowerN7 = 2131364812;

    /**
     * o4 is 113 above n4 (2131363863 − 2131363750), and o0 is 2 above n0. The other o entries are
     * one above n.
     */
    public static final int resIdLowerO = 2131361825;
    public static final int resIdLowerO0 = 2131362153;
    public static final int resIdLowerO1 = 2131362448;
    public static final int resIdLowerO2 = 2131362857;
    public static final int resIdLowerO3 = 2131363510;
    public static final int resIdLowerO4 = 2131363863;
    public static final int resIdLowerO5 = 2131364636;
    public static final int resIdLowerO6 = 2131364698;
    public static final int resIdLowerO7 = 2131364813;

    /**
     * p2 is 103 above o2 (2131362960 − 2131362857), and p0 is 3 above o0. The rest of p is one
     * above o.
     */
    public static final int resIdLowerP = 2131361826;
    public static final int resIdLowerP0 = 2131362156;
    public static final int resIdLowerP1 = 2131362449;
    public static final int resIdLowerP2 = 2131362960;
    public static final int resIdLowerP3 = 2131363511;
    public static final int resIdLowerP4 = 2131363864;
    public static final int resIdLowerP5 = 2131364637;
    public static final int resIdLowerP6 = 2131364699;
    public static final int resIdLowerP7 = 2131364814;

    /**
     * Group q is exactly one above p at every suffix; for example, q2 2131362961 = p2 2131362960 +
     * 1.
     */
    public static final int resIdLowerQ = 2131361827;
    public static final int resIdLowerQ0 = 2131362157;
    public static final int resIdLowerQ1 = 2131362450;
    public static final int resIdLowerQ2 = 2131362961;
    public static final int resIdLowerQ3 = 2131363512;
    public static final int resIdLowerQ4 = 2131363865;
    public static final int resIdLowerQ5 = 2131364638;
    public static final int resIdLowerQ6 = 2131364700;
    public static final int resIdLowerQ7 = 2131364815;

    /**
     * r4 is 29 above q4 (2131363894 − 2131363865), and r0 is 2 above q0. The other r entries are
     * one above q.
     */
    public static final int resIdLowerR = 2131361828;
    public static final int resIdLowerR0 = 2131362159;
    public static final int resIdLowerR1 = 2131362451;
    public static final int resIdLowerR2 = 2131362962;
    public static final int resIdLowerR3 = 2131363513;
    public static final int resIdLowerR4 = 2131363894;
    public static final int resIdLowerR5 = 2131364639;
    public static final int resIdLowerR6 = 2131364701;
    public static final int resIdLowerR7 = 2131364816;

    /**
     * s is one above r at every suffix except s7, which is two above r7 (2131364818 − 2131364816).
     */
    public static final int resIdLowerS = 2131361829;
    public static final int resIdLowerS0 = 2131362160;
    public static final int resIdLowerS1 = 2131362452;
    public static final int resIdLowerS2 = 2131362963;
    public static final int resIdLowerS3 = 2131363514;
    public static final int resIdLowerS4 = 2131363895;
    public static final int resIdLowerS5 = 2131364640;
    public static final int resIdLowerS6 = 2131364702;
    public static final int resIdLowerS7 = 2131364818;

    /**
     * t2 is 109 above s2 (2131363072 − 2131362963), t7 is 9 above s7 and t0 is 2 above s0. The
     * other t entries are one above s.
     */
    public static final int resIdLowerT = 2131361830;
    public static final int resIdLowerT0 = 2131362162;
    public static final int resIdLowerT1 = 2131362453;
    public static final int resIdLowerT2 = 2131363072;
    public static final int resIdLowerT3 = 2131363515;
    public static final int resIdLowerT4 = 2131363896;
    public static final int resIdLowerT5 = 2131364641;
    public static final int resIdLowerT6 = 2131364703;
    public static final int resIdLowerT7 = 2131364827;

    /**
     * u7, 2131364828, is the largest value in the file. u is one above t at every suffix except
     * u2, which is two above t2 (2131363074 − 2131363072).
     */
    public static final int resIdLowerU = 2131361831;
    public static final int resIdLowerU0 = 2131362163;
    public static final int resIdLowerU1 = 2131362454;
    public static final int resIdLowerU2 = 2131363074;
    public static final int resIdLowerU3 = 2131363516;
    public static final int resIdLowerU4 = 2131363897;
    public static final int resIdLowerU5 = 2131364642;
    public static final int resIdLowerU6 = 2131364704;
    public static final int resIdLowerU7 = 2131364828;

    /**
     * v is the first lowercase group without a suffix 7 entry. v0 is 11 above u0 (2131362174 −
     * 2131362163), and v1 is 15 above u1.
     */
    public static final int resIdLowerV = 2131361832;
    public static final int resIdLowerV0 = 2131362174;
    public static final int resIdLowerV1 = 2131362469;
    public static final int resIdLowerV2 = 2131363075;
    public static final int resIdLowerV3 = 2131363517;
    public static final int resIdLowerV4 = 2131363898;
    public static final int resIdLowerV5 = 2131364643;
    public static final int resIdLowerV6 = 2131364705;

    /**
     * w is one above v at every suffix except w2, which is 6 above v2 (2131363081 − 2131363075).
     */
    public static final int resIdLowerW = 2131361833;
    public static final int resIdLowerW0 = 2131362175;
    public static final int resIdLowerW1 = 2131362470;
    public static final int resIdLowerW2 = 2131363081;
    public static final int resIdLowerW3 = 2131363518;
    public static final int resIdLowerW4 = 2131363899;
    public static final int resIdLowerW5 = 2131364644;
    public static final int resIdLowerW6 = 2131364706;

    /**
     * x1 is 14 above w1 (2131362484 − 2131362470), and x2 is 2 above w2. The rest of x is one
     * above w.
     */
    public static final int resIdLowerX = 2131361834;
    public static final int resIdLowerX0 = 2131362176;
    public static final int resIdLowerX1 = 2131362484;
    public static final int resIdLowerX2 = 2131363083;
    public static final int resIdLowerX3 = 2131363519;
    public static final int resIdLowerX4 = 2131363900;
    public static final int resIdLowerX5 = 2131364645;
    public static final int resIdLowerX6 = 2131364707;

    /**
     * The y base, 2131361932, breaks the consecutive run of lowercase bases with a step of 98 over
     * x. y2 is 13 above x2, and y3 and y4 are each 2 above x3 and x4.
     */
    public static final int resIdLowerY = 2131361932;
    public static final int resIdLowerY0 = 2131362177;
    public static final int resIdLowerY1 = 2131362485;
    public static final int resIdLowerY2 = 2131363096;
    public static final int resIdLowerY3 = 2131363521;
    public static final int resIdLowerY4 = 2131363902;
    public static final int resIdLowerY5 = 2131364646;
    public static final int resIdLowerY6 = 2131364708;

    /**
     * z is one above y at every suffix except z4, which is two above y4 (2131363904 − 2131363902).
     */
    public static final int resIdLowerZ = 2131361933;
    public static final int resIdLowerZ0 = 2131362178;
    public static final int resIdLowerZ1 = 2131362486;
    public static final int resIdLowerZ2 = 2131363097;
    public static final int resIdLowerZ3 = 2131363522;
    public static final int resIdLowerZ4 = 2131363904;
    public static final int resIdLowerZ5 = 2131364647;
    public static final int resIdLowerZ6 = 2131364709;

}
