package com.elvano.fengkong.util;

import java.util.HashMap;
import java.util.Map;

public final class Tools {
    private static final String[] LANAGUAGE_KEYS = {
            LayoutConstant.LANAGUAGE_KEY_ABNORMAL, LayoutConstant.LANAGUAGE_KEY_MINUTES,
            LayoutConstant.LANAGUAGE_KEY_STOP, LayoutConstant.LANAGUAGE_KEY_TITLE,
            LayoutConstant.LANAGUAGE_KEY_TRY};

    /**
     * The risk texts of LayoutConstant's RiskString class for the language, read by field name.
     * Locale codes "ja", "ko" and "in" or "id" find RiskStringjp, RiskStringkr and RiskStringid; a
     * language with no class, or none, gets English.
     */
    public static Map<String, String> getLanguageString(String language) {
        String suffix = language == null ? "en" : language.toLowerCase();
        if ("ja".equals(suffix)) {
            suffix = "jp";
        } else if ("ko".equals(suffix)) {
            suffix = "kr";
        } else if ("in".equals(suffix)) {
            suffix = "id";
        }
        Class<?> texts;
        try {
            texts = Class.forName(LayoutConstant.class.getName() + "$RiskString" + suffix);
        } catch (ClassNotFoundException e) {
            texts = LayoutConstant.RiskStringen.class;
        }
        Map<String, String> languageMap = new HashMap<>();
        for (String key : LANAGUAGE_KEYS) {
            try {
                languageMap.put(key, (String) texts.getField(key).get(null));
            } catch (ReflectiveOperationException e) {
                CaLog.d("no " + key + " in " + texts.getSimpleName());
            }
        }
        return languageMap;
    }
}
