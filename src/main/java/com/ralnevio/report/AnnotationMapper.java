package com.ralnevio.report;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralnevio.util.PBLog;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * Copies the annotated fields of an object to and from a database row. Subclasses name the
 * annotation, the column of each field and which field is the primary key (left out of inserts).
 */
public abstract class AnnotationMapper<T extends Annotation> {

	public abstract Class<T> getAnnoClass();

	public abstract String getColumnName(T annotation, Field field);

	public abstract boolean isPrimaryKey(T annotation);

	public ContentValues toContentValues(Object data) {
		ContentValues values = new ContentValues();
		for (Field field : data.getClass().getDeclaredFields()) {
			T anno = field.getAnnotation(getAnnoClass());
			if (anno == null || isPrimaryKey(anno)) {
				continue;
			}
			try {
				field.setAccessible(true);
				Object value = field.get(data);
				String column = getColumnName(anno, field);
				if (value == null) {
					values.putNull(column);
				} else if (value instanceof Number) {
					values.put(column, ((Number) value).longValue());
				} else if (value instanceof Boolean) {
					values.put(column, (Boolean) value ? 1 : 0);
				} else {
					values.put(column, String.valueOf(value));
				}
			} catch (Exception e) {
				PBLog.e("AnnotationMapper", e);
			}
		}
		return values;
	}

	public void fromCursor(Cursor cursor, Object data) {
		for (Field field : data.getClass().getDeclaredFields()) {
			T anno = field.getAnnotation(getAnnoClass());
			if (anno == null) {
				continue;
			}
			int index = cursor.getColumnIndex(getColumnName(anno, field));
			if (index < 0) {
				continue;
			}
			try {
				field.setAccessible(true);
				Class<?> type = field.getType();
				if (type == int.class || type == Integer.class) {
					field.set(data, cursor.getInt(index));
				} else if (type == long.class || type == Long.class) {
					field.set(data, cursor.getLong(index));
				} else if (type == boolean.class || type == Boolean.class) {
					field.set(data, cursor.getInt(index) == 1);
				} else {
					field.set(data, cursor.getString(index));
				}
			} catch (Exception e) {
				PBLog.e("AnnotationMapper", e);
			}
		}
	}
}
