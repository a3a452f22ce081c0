package com.brivonex.utils;

public class Utils {
    private static Utils _instance;

    public static Utils getInstance() {
        if (_instance == null) {
            _instance = new Utils();
        }
        return _instance;
    }

    /**
     * Joins the arrays in the order given, for example ({"a"}, {}, {"b", "c"}) gives
     * {"a", "b", "c"}.
     */
    public String[] concatAll(String[]... arrays) {
        int length = 0;
        for (String[] array : arrays) {
            // Sizing first lets the result be allocated once. A null array among the arguments
            // throws here.
            length += array.length;
        }
        String[] result = new String[length];
        int offset = 0;
        for (String[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
