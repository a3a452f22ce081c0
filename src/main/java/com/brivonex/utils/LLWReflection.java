package com.brivonex.utils;

/**
 * Reaches a bundled module's com.brivonex.<module>.ThirdSDK singleton by name, so a module that
 * this build does not bundle is skipped quietly.
 */
public class LLWReflection {
    private static String TAG = "ricardo";

    /**
     * For a method with no parameters.
     */
    public static Object invoke(String module, String methodName) {
        return invoke(module, methodName, new Class[]{}, new Object[]{});
    }

    /**
     * Calls getInstance() on com.brivonex.<module>.ThirdSDK, then the method with these parameter
     * types, and returns its result. A missing class or method, or a throw, is logged and gives
     * null.
     */
    public static Object invoke(String module, String methodName, Class<?>[] arrayOfClass, Object[] arrayOfObject) {
        try {
            // The module is a package segment: "tobid" gives com.brivonex.tobid.ThirdSDK.
            Class<?> clazz = Class.forName(String.format("com.brivonex.%s.ThirdSDK", module));
            // getInstance is static, hence the null receiver.
            Object instance = clazz.getMethod("getInstance").invoke(null);
            // Types must match the declaration exactly, e.g. int.class rather than Integer.class.
            // A primitive result comes back boxed.
            return clazz.getMethod(methodName, arrayOfClass).invoke(instance, arrayOfObject);
        } catch (Exception e) {
            // The "invoke module.method" prefix is what the tests look for in the log.
            LogUtil.d(TAG, "invoke " + module + "." + methodName + ": " + e);
            return null;
        }
    }
}
