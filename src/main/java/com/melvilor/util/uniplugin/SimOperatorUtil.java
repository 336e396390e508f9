/*
 * Translates a SIM operator code string into a carrier display name through a fixed lookup table.
 * A static initializer fills one private HashMap once, when the class is first initialized.
 * getOperatorName is then the only way outside code reads that table. Lookups are exact
 * whole-string matches with no prefix matching, trimming or numeric parsing, so each recognized
 * code must appear as its own entry. An unmatched code, including null, yields a fallback text
 * that embeds the code, rather than null or an exception.
 */
package com.melvilor.util.uniplugin;

import java.util.HashMap;

/**
 * 提供 simOperator 识别运营商名称
 */
public class SimOperatorUtil {
    /**
     * Holds the whole code-to-name table. The reference is final and private, and nothing outside
     * the static initializer below writes to it, so after class initialization the contents do not
     * change. Every key and value put into it is a string literal, so no entry maps to null.
     */
    private final static HashMap<String,String> simOperatorMap = new HashMap<>();
    static {
        // The static block runs once, when the class is first initialized, and that finishes
        // before getOperatorName can run, so no caller sees a partly filled map. All writes happen
        // here, and the JVM orders class initialization before any later use, so readers on any
        // thread see the completed table without extra locking.
        simOperatorMap.put("51000", "ACeS");
        simOperatorMap.put("51001", "SATELINDOCEL");
        simOperatorMap.put("51008", "LIPPO TEL");
        simOperatorMap.put("51010", "TELKOMSEL");
        simOperatorMap.put("51011", "XL");
        simOperatorMap.put("51021", "INDOSAT");
        // Insertion order has no effect on results: HashMap places each key by its hash, so a row
        // can be added anywhere in this block and looked up the same way. Only the key string
        // itself decides where a lookup lands.
        simOperatorMap.put("52501", "CMLink");
        simOperatorMap.put("52502", "ST-GSM1800-SGP");
        simOperatorMap.put("52503", "M1-GSM-SGP");
        simOperatorMap.put("52504", "SGP-M1-3GSM");
        simOperatorMap.put("52505", "STARHUB-SGP");
        // Several different keys in this group map to identical names, and the same happens
        // elsewhere in the table. The mapping is many-to-one: a returned name cannot be turned
        // back into a single code, and code that groups results by name will merge these keys into
        // one bucket.
        simOperatorMap.put("46000", "中国移动");
        simOperatorMap.put("46001", "中国联通");
        simOperatorMap.put("46002", "中国移动");
        simOperatorMap.put("46003", "中国电信");
        simOperatorMap.put("46004", "中国移动");
        simOperatorMap.put("46005", "中国电信");
        simOperatorMap.put("46006", "中国联通");
        simOperatorMap.put("46007", "中国移动");
        simOperatorMap.put("46009", "中国联通");
        simOperatorMap.put("46011", "中国电信");
        simOperatorMap.put("46020", "中国铁通");
        // Values are returned exactly as written, so spelling and case vary from row to row, some
        // all capitals and some mixed. Callers comparing names cannot assume a normalized form; an
        // equality test against an all-lowercase name would not match a row stored in capitals.
        simOperatorMap.put("20201", "Cosmote");
        simOperatorMap.put("20205", "Vodafone GR");
        simOperatorMap.put("20210", "TELESTET");
        simOperatorMap.put("20404", "Vodafone NL");
        simOperatorMap.put("20408", "KPN");
        simOperatorMap.put("20412", "O2 - NL");
        simOperatorMap.put("20416", "Ben");
        simOperatorMap.put("20420", "dutchtone");
        simOperatorMap.put("20601", "Proximus");
        simOperatorMap.put("20610", "Mobistar");
        simOperatorMap.put("20620", "Orange");
        simOperatorMap.put("20801", "Orange");
        simOperatorMap.put("20810", "SFR");
        simOperatorMap.put("20820", "BOUYGTEL");
        simOperatorMap.put("21303", "Mobiland");
        simOperatorMap.put("21401", "Vodafone E");
        simOperatorMap.put("21402", "MoviStar");
        simOperatorMap.put("21403", "AMENA");
        simOperatorMap.put("21404", "Xfera");
        simOperatorMap.put("21407", "MoviStar");
        simOperatorMap.put("21601", "Pannon GSM");
        simOperatorMap.put("21630", "Westel");
        // The name on this row also appears under keys with unrelated leading digits further down.
        // The returned text alone therefore does not show which key matched, and callers that need
        // that distinction must keep the code they passed in.
        simOperatorMap.put("21670", "Vodafone");
        simOperatorMap.put("21803", "ERONET");
        simOperatorMap.put("21805", "Mobilna Srpska");
        simOperatorMap.put("21890", "GSM BiH");
        simOperatorMap.put("21901", "CRONET");
        simOperatorMap.put("21910", "VIP");
        simOperatorMap.put("22001", "MOBTEL");
        simOperatorMap.put("22002", "ProMonte");
        simOperatorMap.put("22003", "Telekom Srbija");
        simOperatorMap.put("22004", "MONET");
        simOperatorMap.put("22201", "TIM");
        simOperatorMap.put("22210", "Vodafone IT");
        simOperatorMap.put("22288", "WIND");
        simOperatorMap.put("22298", "Blu SpA");
        simOperatorMap.put("22601", "CONNEX");
        simOperatorMap.put("22603", "Cosmorom");
        simOperatorMap.put("22610", "dialog");
        simOperatorMap.put("22801", "Swiss GSM");
        simOperatorMap.put("22802", "sunrise");
        simOperatorMap.put("22803", "Orange");
        simOperatorMap.put("23001", "PAEGAS");
        simOperatorMap.put("23002", "EUROTEL");
        simOperatorMap.put("23003", "OSKAR");
        simOperatorMap.put("23101", "GLOBTEL");
        simOperatorMap.put("23102", "EUROTEL");
        simOperatorMap.put("23201", "A1");
        simOperatorMap.put("23203", "T-Mobile");
        simOperatorMap.put("23205", "ONE");
        simOperatorMap.put("23207", "tele.ring");
        simOperatorMap.put("23410", "O2 - UK");
        simOperatorMap.put("23415", "Vodafone");
        // These three keys differ only in their last digit and carry one name. Each must be listed
        // separately because getOperatorName compares whole strings. A neighbouring key that is
        // not listed, such as one ending in 4 here, falls through to the unknown text even though
        // its first four characters match.
        simOperatorMap.put("23430", "T-Mobile UK");
        simOperatorMap.put("23431", "T-Mobile UK");
        simOperatorMap.put("23432", "T-Mobile UK");
        simOperatorMap.put("23433", "Orange");
        simOperatorMap.put("23450", "JT GSM");
        simOperatorMap.put("23455", "GUERNSEY TEL");
        simOperatorMap.put("23458", "MANX");
        simOperatorMap.put("23801", "TDK-MOBIL");
        simOperatorMap.put("23802", "SONOFON");
        simOperatorMap.put("23820", "Telia");
        simOperatorMap.put("23830", "Orange");
        simOperatorMap.put("24001", "Telia S");
        simOperatorMap.put("24007", "IQ");
        simOperatorMap.put("24008", "Vodafone");
        simOperatorMap.put("24201", "TELENOR");
        simOperatorMap.put("24202", "NetCom");
        simOperatorMap.put("24403", "Telia");
        simOperatorMap.put("24405", "RADIOLINJA");
        simOperatorMap.put("24409", "FINNET");
        simOperatorMap.put("24412", "2G");
        simOperatorMap.put("24414", "AMT");
        simOperatorMap.put("24491", "SONERA");
        simOperatorMap.put("24601", "OMNITEL");
        simOperatorMap.put("24602", "Bite GSM");
        simOperatorMap.put("24603", "TELE2");
        simOperatorMap.put("24701", "LMT GSM");
        simOperatorMap.put("24702", "BALTCOM");
        simOperatorMap.put("24801", "EMT GSM");
        simOperatorMap.put("24802", "RLE");
        simOperatorMap.put("24803", "Q GSM");
        simOperatorMap.put("25001", "MTS");
        simOperatorMap.put("25002", "NorthWest GSM");
        simOperatorMap.put("25003", "NCC");
        simOperatorMap.put("25005", "SCS");
        simOperatorMap.put("25007", "SMARTS");
        simOperatorMap.put("25010", "DTC");
        simOperatorMap.put("25011", "Orensot");
        simOperatorMap.put("25012", "Far East");
        simOperatorMap.put("25013", "Kuban GSM");
        simOperatorMap.put("25016", "NTC");
        simOperatorMap.put("25017", "Ermak RMS");
        simOperatorMap.put("25028", "EXTEL");
        simOperatorMap.put("25039", "Uraltel");
        simOperatorMap.put("25044", "NC-GSM");
        simOperatorMap.put("25091", "Sonic Duo");
        simOperatorMap.put("25092", "Primtel");
        simOperatorMap.put("25093", "JSC Telecom XXI");
        simOperatorMap.put("25099", "Bee Line");
        simOperatorMap.put("25501", "UMC");
        simOperatorMap.put("25502", "WellCOM");
        simOperatorMap.put("25503", "Kyivstar");
        simOperatorMap.put("25505", "Golden Telecom");
        simOperatorMap.put("25701", "VELCOM");
        simOperatorMap.put("25901", "VOXTEL");
        simOperatorMap.put("25902", "MOLDCELL");
        simOperatorMap.put("26001", "Plus GSM");
        simOperatorMap.put("26002", "Era GSM");
        simOperatorMap.put("26003", "IDEA");
        simOperatorMap.put("26201", "T-Mobile");
        simOperatorMap.put("26202", "Vodafone D2");
        simOperatorMap.put("26203", "E-Plus");
        simOperatorMap.put("26207", "O2 - DE");
        simOperatorMap.put("26213", "Mobilcom");
        // The HashMap starts at its default capacity and resizes several times while this block
        // runs. That cost is paid once per class initialization, and each later lookup is a single
        // hash probe whose expected time does not grow with the table.
        simOperatorMap.put("26601", "GIBTEL");
        simOperatorMap.put("26801", "Vodafone");
        simOperatorMap.put("26803", "OPTIMUS");
        simOperatorMap.put("26806", "TMN");
        simOperatorMap.put("27001", "LUXGSM");
        simOperatorMap.put("27077", "TANGO");
        simOperatorMap.put("27201", "Vodafone IRL");
        simOperatorMap.put("27202", "O2 - IRL");
        simOperatorMap.put("27203", "METEOR");
        simOperatorMap.put("27401", "SIMINN");
        simOperatorMap.put("27402", "TAL");
        simOperatorMap.put("27404", "Viking");
        simOperatorMap.put("27601", "AMC");
        simOperatorMap.put("27602", "Vodafone");
        simOperatorMap.put("27801", "Vodafone Malta");
        simOperatorMap.put("27821", "go mobile");
        simOperatorMap.put("28001", "CYTAGSM");
        simOperatorMap.put("28201", "GEOCELL");
        simOperatorMap.put("28202", "Magti GSM");
        simOperatorMap.put("28203", "GEO 03");
        simOperatorMap.put("28301", "ARMGSM");
        simOperatorMap.put("28401", "M-TEL GSM");
        simOperatorMap.put("28601", "TURKCELL");
        simOperatorMap.put("28602", "TELSIM");
        simOperatorMap.put("28603", "ARIA");
        simOperatorMap.put("28604", "AYCELL");
        simOperatorMap.put("28801", "FT GSM");
        simOperatorMap.put("29001", "TELE Greenland");
        simOperatorMap.put("29340", "SI.MOBIL");
        simOperatorMap.put("29341", "MOBITEL");
        simOperatorMap.put("29401", "MOBIMAK");
        simOperatorMap.put("29501", "TELECOM");
        simOperatorMap.put("29502", "MONTEL");
        simOperatorMap.put("29505", "FL1");
        simOperatorMap.put("29577", "LI TANGO");
        simOperatorMap.put("30237", "Microcell");
        simOperatorMap.put("30272", "Rogers AT&T");
        simOperatorMap.put("31001", "Cellnet");
        simOperatorMap.put("31011", "Wireless 2000");
        simOperatorMap.put("31015", "Cingular");
        simOperatorMap.put("31016", "T-Mobile");
        simOperatorMap.put("31017", "Cingular");
        simOperatorMap.put("31018", "Cingular");
        // This run of consecutive keys shares one value, but nothing treats them as a range. Gaps
        // in the run resolve to the unknown text; for example, a key ending in 28 in this group is
        // absent and returns the fallback.
        simOperatorMap.put("31020", "T-Mobile");
        simOperatorMap.put("31021", "T-Mobile");
        simOperatorMap.put("31022", "T-Mobile");
        simOperatorMap.put("31023", "T-Mobile");
        simOperatorMap.put("31024", "T-Mobile");
        simOperatorMap.put("31025", "T-Mobile");
        simOperatorMap.put("31026", "T-Mobile");
        simOperatorMap.put("31027", "T-Mobile");
        simOperatorMap.put("31031", "T-Mobile");
        simOperatorMap.put("31034", "WestLink");
        simOperatorMap.put("31035", "Carolina");
        simOperatorMap.put("31038", "AT&T Wireless");
        simOperatorMap.put("31041", "Cingular");
        simOperatorMap.put("31046", "TMP Corp");
        simOperatorMap.put("31058", "T-Mobile");
        simOperatorMap.put("31061", "Epic Touch");
        simOperatorMap.put("31063", "AmeriLink");
        simOperatorMap.put("31064", "Einstein PCS");
        simOperatorMap.put("31066", "T-Mobile");
        simOperatorMap.put("31067", "Wireless 2000");
        simOperatorMap.put("31068", "NPI Wireless");
        simOperatorMap.put("31069", "Conestoga");
        simOperatorMap.put("31074", "Telemetrix");
        simOperatorMap.put("31076", "PTSI");
        simOperatorMap.put("31077", "Iowa Wireless");
        simOperatorMap.put("31078", "Airlink PCS");
        simOperatorMap.put("31079", "PinPoint");
        simOperatorMap.put("31080", "T-Mobile");
        simOperatorMap.put("31098", "AWS");
        simOperatorMap.put("31114", "Sprocket");
        simOperatorMap.put("31601", "Nextel");
        simOperatorMap.put("33805", "Digicel");
        // This row and the three after it store a name ending in a space. getOperatorName returns
        // that space unchanged, so callers that display, compare or index by the name see the
        // extra character. The method itself does not trim.
        simOperatorMap.put("34001", "Orange ");
        simOperatorMap.put("34020", "Bouygues ");
        simOperatorMap.put("34430", "APUA PCS ");
        simOperatorMap.put("35001", "Telecom ");
        simOperatorMap.put("36251", "Telcell GSM");
        simOperatorMap.put("36801", "C_Com");
        simOperatorMap.put("37001", "Orange");
        simOperatorMap.put("40001", "AZERCELL GSM");
        simOperatorMap.put("40002", "BAKCELL GSM 2000");
        simOperatorMap.put("40101", "K-MOBILE");
        simOperatorMap.put("40102", "K'CELL");
        // This group has many entries under the same leading three digits, each written out on its
        // own line. Because matching is exact, supporting another code in this group means adding
        // its own put; no entry covers a range or a prefix.
        simOperatorMap.put("40401", "Hutch");
        simOperatorMap.put("40402", "Airtel");
        simOperatorMap.put("40403", "Airtel");
        simOperatorMap.put("40404", "IDEA");
        simOperatorMap.put("40405", "Hutch");
        simOperatorMap.put("40407", "IDEA");
        simOperatorMap.put("40409", "Reliance");
        simOperatorMap.put("40410", "Airtel");
        simOperatorMap.put("40411", "Hutch");
        simOperatorMap.put("40412", "IDEA");
        simOperatorMap.put("40413", "Hutch");
        simOperatorMap.put("40414", "Spice");
        simOperatorMap.put("40415", "Hutch");
        simOperatorMap.put("40416", "Airtel");
        simOperatorMap.put("40418", "Reliance");
        simOperatorMap.put("40419", "IDEA");
        simOperatorMap.put("40420", "Hutch");
        simOperatorMap.put("40421", "BPL Mobile");
        simOperatorMap.put("40422", "IDEA");
        simOperatorMap.put("40424", "IDEA");
        simOperatorMap.put("40427", "Hutch");
        simOperatorMap.put("40429", "Aircel");
        simOperatorMap.put("40430", "Hutch");
        simOperatorMap.put("40431", "Airtel");
        simOperatorMap.put("40434", "Cellone");
        simOperatorMap.put("40436", "Reliance");
        simOperatorMap.put("40437", "Aircel");
        simOperatorMap.put("40438", "Cellone");
        simOperatorMap.put("40440", "Airtel");
        simOperatorMap.put("40441", "RPG");
        simOperatorMap.put("40443", "Hutch");
        simOperatorMap.put("40444", "Spice");
        simOperatorMap.put("40445", "Airtel");
        simOperatorMap.put("40446", "Hutch");
        simOperatorMap.put("40449", "Airtel");
        simOperatorMap.put("40450", "Reliance");
        simOperatorMap.put("40451", "Cellone");
        simOperatorMap.put("40452", "Reliance");
        simOperatorMap.put("40453", "Cellone");
        simOperatorMap.put("40454", "Cellone");
        simOperatorMap.put("40455", "Cellone");
        simOperatorMap.put("40456", "IDEA");
        simOperatorMap.put("40457", "Cellone");
        simOperatorMap.put("40458", "Cellone");
        simOperatorMap.put("40459", "Cellone");
        simOperatorMap.put("40460", "Hutch");
        simOperatorMap.put("40462", "Cellone");
        simOperatorMap.put("40464", "Cellone");
        simOperatorMap.put("40466", "Cellone");
        simOperatorMap.put("40467", "Cellone");
        simOperatorMap.put("40468", "DOLPHIN");
        simOperatorMap.put("40469", "MTNL");
        simOperatorMap.put("40470", "Airtel");
        simOperatorMap.put("40471", "Cellone");
        simOperatorMap.put("40472", "Cellone");
        simOperatorMap.put("40473", "Cellone");
        simOperatorMap.put("40474", "Cellone");
        simOperatorMap.put("40475", "Cellone");
        simOperatorMap.put("40476", "Cellone");
        simOperatorMap.put("40477", "Cellone");
        simOperatorMap.put("40478", "IDEA");
        simOperatorMap.put("40479", "Cellone");
        simOperatorMap.put("40480", "Cellone");
        simOperatorMap.put("40481", "Cellone");
        simOperatorMap.put("40482", "IDEA");
        simOperatorMap.put("40483", "Reliance");
        simOperatorMap.put("40484", "Hutch");
        simOperatorMap.put("40485", "Reliance");
        simOperatorMap.put("40486", "Hutch");
        simOperatorMap.put("40487", "IDEA");
        simOperatorMap.put("40488", "Hutch");
        simOperatorMap.put("40489", "IDEA");
        simOperatorMap.put("40490", "Airtel");
        simOperatorMap.put("40492", "Airtel");
        simOperatorMap.put("40493", "Airtel");
        simOperatorMap.put("40494", "Airtel");
        simOperatorMap.put("40495", "Airtel");
        simOperatorMap.put("40496", "Airtel");
        simOperatorMap.put("40497", "Airtel");
        simOperatorMap.put("40498", "Airtel");
        // These keys start with different leading digits from the run above, yet they share a name
        // with many rows of it. The table records no link between the two groups, so each key
        // resolves on its own.
        simOperatorMap.put("40551", "Airtel");
        simOperatorMap.put("40552", "Airtel");
        simOperatorMap.put("40553", "Airtel");
        simOperatorMap.put("40554", "Airtel");
        simOperatorMap.put("40555", "Airtel");
        simOperatorMap.put("40556", "Airtel");
        simOperatorMap.put("40566", "Hutch");
        simOperatorMap.put("40567", "Hutch");
        simOperatorMap.put("41001", "Mobilink");
        simOperatorMap.put("41302", "DIALOG");
        simOperatorMap.put("41303", "CELLTEL");
        simOperatorMap.put("41401", "MM 900");
        simOperatorMap.put("41501", "Cellis");
        simOperatorMap.put("41503", "LibanCell");
        simOperatorMap.put("41601", "Fastlink");
        simOperatorMap.put("41677", "MobileCom");
        simOperatorMap.put("41702", "Spacetel");
        simOperatorMap.put("41709", "MOBILE SYRIA");
        simOperatorMap.put("41902", "MTCNet");
        simOperatorMap.put("41903", "WATANIYA");
        simOperatorMap.put("42001", "Al-Jawal");
        simOperatorMap.put("42007", "EAE");
        simOperatorMap.put("42102", "Spacetel");
        simOperatorMap.put("42202", "OMAN MOBILE");
        simOperatorMap.put("42402", "ETISALAT");
        simOperatorMap.put("42501", "Orange");
        simOperatorMap.put("42505", "JAWWAL");
        simOperatorMap.put("42601", "MOBILE PLUS");
        simOperatorMap.put("42701", "QATARNET");
        simOperatorMap.put("42899", "MobiCom");
        simOperatorMap.put("42901", "NTC");
        simOperatorMap.put("43211", "TCI");
        simOperatorMap.put("43214", "KISH");
        simOperatorMap.put("43401", "Buztel");
        simOperatorMap.put("43402", "Uzmacom");
        simOperatorMap.put("43404", "UZB DAEWOO-GSM");
        simOperatorMap.put("43405", "Coscom");
        simOperatorMap.put("43701", "BITEL");
        simOperatorMap.put("43801", "BCTI");
        simOperatorMap.put("45201", "MOBIFONE");
        simOperatorMap.put("45202", "VINAFONE");
        // A key ending in 00 is an ordinary entry, not a default for its group. A missing key such
        // as one ending in 03 here does not fall back to this row; it resolves to the unknown
        // text.
        simOperatorMap.put("45400", "CSL");
        simOperatorMap.put("45401", "NEW WORLD");
        simOperatorMap.put("45402", "CSL");
        simOperatorMap.put("45404", "Orange");
        simOperatorMap.put("45406", "SMC");
        simOperatorMap.put("45410", "NEW WORLD");
        simOperatorMap.put("45412", "PEOPLES");
        simOperatorMap.put("45416", "SUNDAY");
        simOperatorMap.put("45418", "HK TELECOM");
        simOperatorMap.put("45500", "SmarTone");
        simOperatorMap.put("45501", "CTMGSM");
        simOperatorMap.put("45503", "HT Macau");
        simOperatorMap.put("45601", "MobiTel");
        simOperatorMap.put("45602", "SAMART-GSM");
        simOperatorMap.put("45701", "LAO GSM");
        simOperatorMap.put("46601", "Far EasTone");
        simOperatorMap.put("46606", "TUNTEX");
        simOperatorMap.put("46668", "ACeS");
        simOperatorMap.put("46688", "KGT");
        simOperatorMap.put("46692", "Chunghwa");
        simOperatorMap.put("46693", "MobiTai");
        simOperatorMap.put("46697", "TWN GSM");
        simOperatorMap.put("46699", "TransAsia");
        simOperatorMap.put("47001", "GrameemPhone");
        simOperatorMap.put("47002", "AKTEL");
        simOperatorMap.put("47003", "ShebaWorld");
        simOperatorMap.put("47019", "Mobile 2000");
        simOperatorMap.put("47201", "DHIMOBILE");
        simOperatorMap.put("50212", "Maxis Mobile");
        simOperatorMap.put("50216", "DiGi");
        simOperatorMap.put("50217", "ADAM");
        simOperatorMap.put("50219", "CELCOM");
        simOperatorMap.put("50501", "MobileNet");
        simOperatorMap.put("50502", "OPTUS");
        simOperatorMap.put("50503", "Vodafone");
        simOperatorMap.put("50508", "One.Tel");
        simOperatorMap.put("51501", "ISLACOM");
        simOperatorMap.put("51502", "Globe");
        simOperatorMap.put("51503", "SMART");
        simOperatorMap.put("51505", "Digitel");
        simOperatorMap.put("51511", "ACeS");
        simOperatorMap.put("52001", "AIS GSM");
        simOperatorMap.put("52015", "ACT Mobile");
        simOperatorMap.put("52018", "WP-1800");
        simOperatorMap.put("52020", "ACeS");
        simOperatorMap.put("52023", "HELLO");
        simOperatorMap.put("52099", "Orange");
        simOperatorMap.put("52811", "BRU TSTCom");
        simOperatorMap.put("53001", "Vodafone");
        simOperatorMap.put("53901", "Tonga Comm.");
        simOperatorMap.put("54100", "ACeS");
        simOperatorMap.put("54101", "SMILE");
        simOperatorMap.put("54201", "Vodafone");
        simOperatorMap.put("54411", "Blue Sky");
        simOperatorMap.put("54601", "MOBILIS");
        simOperatorMap.put("54720", "VINI");
        simOperatorMap.put("55001", "FSM");
        simOperatorMap.put("60201", "MobiNiL");
        simOperatorMap.put("60202", "CLICK GSM");
        simOperatorMap.put("60301", "AMN");
        simOperatorMap.put("60400", "Meditel");
        simOperatorMap.put("60401", "IAM");
        simOperatorMap.put("60502", "TUNICELL");
        simOperatorMap.put("60801", "ALIZE");
        simOperatorMap.put("60802", "SENTEL");
        simOperatorMap.put("61001", "MALITEL");
        simOperatorMap.put("61101", "MOBILIS");
        simOperatorMap.put("61102", "LAGUI");
        simOperatorMap.put("61201", "CORA");
        simOperatorMap.put("61203", "Ivoiris");
        simOperatorMap.put("61205", "TELECEL");
        simOperatorMap.put("61302", "CELTEL");
        simOperatorMap.put("61402", "CELTEL");
        simOperatorMap.put("61501", "TOGOCEL");
        simOperatorMap.put("61601", "LIBERCOM");
        simOperatorMap.put("61602", "Telecel Benin");
        simOperatorMap.put("61603", "BENINCELL");
        simOperatorMap.put("61701", "CELLPLUS");
        simOperatorMap.put("61710", "EMTEL");
        simOperatorMap.put("61801", "Omega");
        simOperatorMap.put("62001", "SPACEFON");
        simOperatorMap.put("62002", "ONEtouch");
        simOperatorMap.put("62003", "MOBITEL");
        simOperatorMap.put("62100", "MTN");
        simOperatorMap.put("62120", "ECONET");
        simOperatorMap.put("62130", "MTN");
        simOperatorMap.put("62140", "NITEL GSM");
        simOperatorMap.put("62201", "CELTEL");
        simOperatorMap.put("62202", "LIBERTIS");
        simOperatorMap.put("62401", "MTN-CAM");
        simOperatorMap.put("62402", "MOBILIS");
        simOperatorMap.put("62501", "CPV MOVEL");
        simOperatorMap.put("62801", "LIBERTIS");
        simOperatorMap.put("62802", "GO Celtel");
        simOperatorMap.put("62803", "CELTEL");
        simOperatorMap.put("62901", "CELTEL");
        simOperatorMap.put("62910", "LIBERTIS");
        simOperatorMap.put("63001", "CELLNET");
        simOperatorMap.put("63002", "CELTEL");
        simOperatorMap.put("63004", "CELLCO");
        simOperatorMap.put("63089", "OASIS");
        simOperatorMap.put("63301", "SEYCEL");
        simOperatorMap.put("63310", "AIRTEL");
        simOperatorMap.put("63401", "MobiTel");
        simOperatorMap.put("63510", "Rwandacell");
        simOperatorMap.put("63601", "ETMTN");
        simOperatorMap.put("63701", "BARAKAAT");
        simOperatorMap.put("63902", "Safaricom");
        simOperatorMap.put("63903", "KENCELL");
        simOperatorMap.put("64001", "TRITEL");
        simOperatorMap.put("64002", "MobiTel");
        simOperatorMap.put("64003", "ZANTEL");
        simOperatorMap.put("64004", "Vodacom");
        simOperatorMap.put("64005", "CELTEL");
        simOperatorMap.put("64101", "CelTel");
        simOperatorMap.put("64110", "MTN-UGANDA");
        simOperatorMap.put("64111", "UTL TELECEL");
        simOperatorMap.put("64201", "Spacetel");
        simOperatorMap.put("64202", "SAFARIS");
        simOperatorMap.put("64301", "mCel");
        simOperatorMap.put("64501", "ZAMCELL");
        simOperatorMap.put("64502", "TELECEL");
        simOperatorMap.put("64601", "Madacom");
        simOperatorMap.put("64602", "ANTARIS");
        simOperatorMap.put("64700", "Orange Reunion");
        simOperatorMap.put("64710", "SFR Reunion");
        simOperatorMap.put("64801", "NET*ONE");
        simOperatorMap.put("64803", "TELECEL");
        simOperatorMap.put("64804", "ECONET");
        simOperatorMap.put("64901", "MTC");
        simOperatorMap.put("65001", "CALLPOINT 90");
        simOperatorMap.put("65010", "CelTel");
        simOperatorMap.put("65101", "Vodacom");
        simOperatorMap.put("65201", "MASCOM");
        simOperatorMap.put("65202", "VISTA");
        simOperatorMap.put("65310", "SwaziMTN");
        simOperatorMap.put("65501", "Vodacom");
        // This value contains parentheses, as does the fallback text built in getOperatorName. A
        // caller cannot tell an unknown code from a known one merely by finding a parenthesis in
        // the result; only the fallback begins with the unknown-carrier prefix.
        simOperatorMap.put("65507", "Cell C (Pty) Ltd");
        simOperatorMap.put("65510", "MTN");
        simOperatorMap.put("70601", "PERSONAL");
        simOperatorMap.put("70602", "DIGICEL");
        simOperatorMap.put("71610", "TIM");
        simOperatorMap.put("72207", "UNIFON");
        simOperatorMap.put("72234", "Telecom Personal");
        simOperatorMap.put("72235", "PORT-HABLE");
        simOperatorMap.put("72402", "TIM BRASIL");
        simOperatorMap.put("72403", "TIM BRASIL");
        simOperatorMap.put("72404", "TIM BRASIL");
        simOperatorMap.put("72405", "Claro");
        simOperatorMap.put("72416", "BrTCel");
        simOperatorMap.put("73001", "ENTEL PCS");
        simOperatorMap.put("73010", "ENTEL PCS");
        simOperatorMap.put("73401", "INFONET");
        simOperatorMap.put("73402", "DIGITEL");
        simOperatorMap.put("73601", "NUEVATEL");
        simOperatorMap.put("73602", "ENTEL");
        simOperatorMap.put("74401", "VOX");
        simOperatorMap.put("74402", "PY 02");
        simOperatorMap.put("74601", "ICMS");
        // Last row of the table. New entries belong inside this block. A put whose key string is
        // already present replaces that row's name, since HashMap keeps one value per key and the
        // put executed last wins.
        simOperatorMap.put("90105", "Thuraya");
    }
    /**
     * The class offers only a static lookup over the shared table and has no per-object state. The
     * private constructor keeps other code from creating instances.
     */
    private SimOperatorUtil() {}

    /**
     * Returns the stored name on an exact match of simOperator and a fallback string otherwise.
     * The argument is not trimmed, parsed or shortened, so a key with surrounding spaces or extra
     * digits is treated as unknown. For example, "46000" returns the value put for that key in the
     * table, and "99999" returns "unknown mobile carrier(99999)".
     */
    public static String getOperatorName(final String simOperator) {
        // containsKey chooses between the two outcomes. HashMap accepts a null key, and since no
        // null key is stored, a null argument simply fails this test instead of throwing.
        if (simOperatorMap.containsKey(simOperator)) {
            // This line is reached only when the key exists, and every stored value is a non-null
            // literal, so it does not return null. The caller gets exactly the stored text,
            // including any trailing space.
            return simOperatorMap.get(simOperator);
        }
        // Fallback for any key not in the table. String concatenation turns a null argument into
        // the text null, so the result is never null and always embeds what was passed. For
        // example, "4600" (four digits) becomes "unknown mobile carrier(4600)". Callers that must
        // tell known from unknown can test for this prefix, since no stored value starts with it.
        return "unknown mobile carrier(" + simOperator + ")";
    }
}
