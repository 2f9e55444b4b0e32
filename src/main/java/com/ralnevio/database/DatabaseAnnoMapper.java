/*
 * Configures AnnotationMapper for DatabaseAnno. Each annotated field maps to a column with exactly
 * the field's name, and the annotation's IntegerPrimaryKey flag marks the primary key.
 */
package com.ralnevio.database;

import com.ralnevio.report.AnnotationMapper;

import java.lang.reflect.Field;

public class DatabaseAnnoMapper extends AnnotationMapper<DatabaseAnno> {

	@Override
	public Class<DatabaseAnno> getAnnoClass() {
		return DatabaseAnno.class;
	}

	@Override
	public String getColumnName(DatabaseAnno annotation, Field field) {
		return field.getName();
	}

	@Override
	public boolean isPrimaryKey(DatabaseAnno annotation) {
		return annotation.IntegerPrimaryKey();
	}

}
