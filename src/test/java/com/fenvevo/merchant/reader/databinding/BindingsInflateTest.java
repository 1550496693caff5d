package com.fenvevo.merchant.reader.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.merchant.reader.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every SDK view binding inflates its layout through its own inflate() and finds its views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndFindsItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.SumUpTheme));
        List<Class<?>> bindings = new ArrayList<>();
        for (Class<?> known : new Class<?>[] {SumupButtonCloseBinding.class, com.fenvevo.base.common.databinding.SumupButtonCloseBinding.class}) {
            for (String name : new File(known.getResource(known.getSimpleName() + ".class").toURI()).getParentFile().list()) {
                if (name.endsWith("Binding.class")) bindings.add(Class.forName(known.getPackage().getName() + "." + name.replace(".class", "")));
            }
        }
        assertTrue(bindings.size() > 70);
        for (Class<?> type : bindings) {
            ViewBinding binding;
            try {
                Method inflate = type.getMethod("inflate", LayoutInflater.class);
                binding = (ViewBinding) inflate.invoke(null, inflater);
            } catch (NoSuchMethodException mergeLayout) {
                Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                binding = (ViewBinding) inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
            }
            assertNotNull(type.getSimpleName(), binding.getRoot());
            for (Field field : type.getFields()) {
                if (Modifier.isStatic(field.getModifiers())) continue;
                Object view = field.get(binding);
                assertNotNull(type.getSimpleName() + "." + field.getName(), view);
                if (view instanceof ViewBinding) assertNotNull(((ViewBinding) view).getRoot());
            }
        }
    }
}
