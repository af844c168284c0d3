/*
 * Holds fixed word lists, one public static String array for each letter a to z, plus A with a
 * single space.
 */
package com.example.aanibrothers_pc5.myname.Activity;

/**
 * Never instantiated by the code shown; its members are read statically.
 */
public class SelectNamemeaning {

    /**
     * Unlike the letter arrays, this holds one entry that is a single space character.
     */
    public static String[] A = {" "};

    /**
     * Entries are upper case and begin with their array's letter; this array has 10 of them.
     */
    public static String[] a = {"ADORABLE", "AGELESS", "AMAZING", "ANGEL", "ARTIST", "ATHLETE", "ARCHITECT", "AFFIRMATIVE", "ACTIVE", "ADVENTUROUS"};
    public static String[] b = {"BALANCED", "BEAUTIFUL", "BELOVED", "BOUNDLESS", "BRAINY", "BRAVO", "BLISSFUL", "BEST", "BLAZING"};
    /**
     * Some entries hold spaces or hyphens, such as "CENTER OF ATTENTION" here and "OPEN-HEARTED"
     * under o, so callers can't assume a single word of letters only.
     */
    public static String[] c = {"CALM", "CANDOR", "CAPABLE", "CENTER OF ATTENTION", "CHAMPION", "CHARISMATIC", "CHARITABLE", "CLEVER", "COLORFUL", "CONFIDENT"};
    public static String[] d = {"DEBONAIR", "DEDICATED", "DECENT", "DAZZLING", "DIGNITY", "DYNAMIC", "DIVINE", "DISCIPLINED", "DEVOTIONAL"};
    public static String[] e = {"EARTHLY", "ECSTATIC", "ELIGIBLE", "EXPRESSIVE", "EXCEL", "ETHIC", "ENTHUSIASTIC", "ENTERTAINING", "ENERGETIC"};
    public static String[] f = {"FABULOUS", "FAITHFUL", "FAMOUS", "FASCINATING", "FAULTLESS", "FEARLESS", "FIRM", "FLEXIBLE", "FRIENDLY", "FUNNY"};
    public static String[] g = {"GUIDE", "GUTSY", "GREATEST", "GRATIFICATION", "GRAND", "GRACIOUS", "GORGEOUS", "GLAMOROUS", "GENTLE", "GENIAL"};
    public static String[] h = {"HANDSOME", "HAPPY", "HARMONIOUS", "HEALTHY", "HONEST", "HONORABLE", "HUMOROUS", "HUMBLE", "HERO", "HARMLESS"};
    public static String[] i = {"ICON", "IDEAL", "ILLUSTRIOUS", "IMAGINATIVE", "IMMORTAL", "IMPARTIAL", "IMPRESSIVE", "INCREDIBLE", "INNOVATIVE", "INSPIRING"};
    public static String[] j = {"JEWEL", "JOCOSE", "JOCUND", "JOLLY", "JOVIAL", "JOYFUL", "JUBILANT", "JUDICIOUS", "JUVENESCENT"};
    /**
     * Array lengths vary between 5 and 10: k, q, x, y and z have 5 each, so a random index must be
     * bounded by the array's own length.
     */
    public static String[] k = {"KEEN", "KEMPT", "KIND", "KNIGHT", "KNOWLEDGEABLE"};
    public static String[] l = {"LEADER", "LEGEND", "LITERATE", "LOGICAL", "LOVELY", "LOYAL", "LUXURIOUS", "LUCENT", "LIBERAL"};
    public static String[] m = {"MAESTRO", "MAGICAL", "MAGNANIMOUS", "MAGNETIC", "MAJESTIC", "MARVELLOUS", "MASTERPIECE", "MIRACLE", "MULTIDIMENSIONAL"};
    public static String[] n = {"NURSLING", "NOTICEABLE", "NOTABLE", "NONVIOLENT", "NONPAREIL", "NOBLE", "NICE", "NEW", "NATURAL"};
    public static String[] o = {"OBSERVANT", "OMNIPOTENT", "OPTIMISTIC", "ORIGINAL", "OPEN-HEARTED", "OPEN-MINDED", "OPERATIVE", "OPTIMUM", "OPULENT"};
    /**
     * "POWERFUL" appears twice, at indices 2 and 8, so searching by value finds index 2 first.
     */
    public static String[] p = {"PATRIOTIC", "PROSPEROUS", "POWERFUL", "PEACE", "PERFECTIONIST", "PHILOSOPHER", "POPULAR", "POSITIVE", "POWERFUL", "PRESTIGE"};
    public static String[] q = {"QUAINT", "QUALIFIED", "QUALITATIVE", "QUALITY", "QUICK"};
    public static String[] r = {"ROYAL", "RULER", "ROMANTIC", "ROBUST", "ROCK-STAR", "REVOLUTIONARY", "RESPONSIBLE", "RESPECTED", "RELIABLE", "REGAL"};
    public static String[] s = {"SACRED", "SAINT", "SALUTARY", "SAVIOUR", "SCHOLAR", "SECURE", "SEDUCTIVE", "SELF-CONFIDENT", "SENSATIONAL", "SIMPLE"};
    public static String[] t = {"TRUTHFUL", "TRANSPARENT", "TRENDY", "TOUGH", "THRILLING", "TENABLE", "TERRIFICALLY", "THANKFUL", "THANKWORTHY", "TRANSFORMATIVE"};
    public static String[] u = {"ULTIMATE", "UNABASHED", "UNBEATEN", "UNDERSTANDABLE", "UNDIVIDED", "USEFUL", "UNIQUE", "UNDISPUTED", "UNBREAKABLE", "UNBIASED"};
    public static String[] v = {"VALUABLE", "VIVA", "VIVACIOUS", "VOGUE", "VISIONARY", "VIRTUOSITY", "VERACIOUS", "VERACITY", "VERSATILE", "VICTORIOUS"};
    public static String[] w = {"WORTHY", "WELL-BEHAVED", "WELL-BEING", "WELL-EDUCATED", "WEALTHY", "WHOLE", "WISE", "WONDERFUL", "WORDSMITH"};
    public static String[] x = {"XENIAL", "XEROX", "XENODOCHIAL", "XENOPHILE", "XFACTOR"};
    public static String[] y = {"YEVE", "YIELD", "YOUNG", "YOUTHFUL", "YUMMY"};
    /**
     * The arrays are public and not final, so any class can replace or edit them at run time.
     */
    public static String[] z = {"ZEAL", "ZEALOUS", "ZESTFUL", "ZIPPY", "ZINGY"};

}
