package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's view injection (the library is served by no registry here). inject binds,
 * by reflection over the activity's class and its superclasses, each @ViewInject field to the view
 * of its id, and each @OnClick, @OnItemClick and @OnCheckedChange method to its views' listener. A
 * view that is absent, or does not fit the field or the listener, is skipped.
 */
public class ViewUtils {

	public static void inject(Activity activity) {
		// From the top class down, so a subclass's binding of an id wins.
		List<Class<?>> types = new ArrayList<Class<?>>();
		for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
			types.add(0, type);
		}
		for (Class<?> type : types) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = activity.findViewById(inject.value());
				if (view != null && field.getType().isInstance(view)) {
					try {
						field.setAccessible(true);
						field.set(activity, view);
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
			for (Method method : type.getDeclaredMethods()) {
				bindEvents(activity, method);
			}
		}
	}

	private static void bindEvents(final Activity activity, final Method method) {
		method.setAccessible(true);
		OnClick onClick = method.getAnnotation(OnClick.class);
		if (onClick != null) {
			for (int id : onClick.value()) {
				View view = activity.findViewById(id);
				if (view != null) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							call(activity, method, v);
						}
					});
				}
			}
		}
		OnItemClick onItemClick = method.getAnnotation(OnItemClick.class);
		if (onItemClick != null) {
			for (int id : onItemClick.value()) {
				View view = activity.findViewById(id);
				if (view instanceof AdapterView) {
					((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							call(activity, method, parent, v, position, id);
						}
					});
				}
			}
		}
		OnCheckedChange onCheckedChange = method.getAnnotation(OnCheckedChange.class);
		if (onCheckedChange != null) {
			for (int id : onCheckedChange.value()) {
				View view = activity.findViewById(id);
				if (view instanceof RadioGroup) {
					((RadioGroup) view).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(RadioGroup group, int checkedId) {
							call(activity, method, group, checkedId);
						}
					});
				}
			}
		}
	}

	private static void call(Activity activity, Method method, Object... args) {
		try {
			method.invoke(activity, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new IllegalStateException(cause);
		}
	}
}
