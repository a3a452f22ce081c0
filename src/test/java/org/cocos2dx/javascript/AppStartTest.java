package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import com.brivonex.utils.LLWReflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void reflectionReachesABundledModuleAndSkipsOthers() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertEquals(false, LLWReflection.invoke("tobid", "onKeyDown",
                new Class[]{int.class, KeyEvent.class}, new Object[]{KeyEvent.KEYCODE_BACK, back}));
        assertNull(LLWReflection.invoke("wechat", "doLogin"));
        assertNull(LLWReflection.invoke("tobid", "noSuchMethod"));
    }
}
