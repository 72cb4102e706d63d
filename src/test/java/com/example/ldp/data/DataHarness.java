package com.example.ldp.data;

import com.example.ldp.AppHarness;
import com.example.ldp.db.DBTool;

import org.junit.After;

import java.lang.reflect.Field;

/**
 * AppHarness, plus a fresh database for every test: DBTool keeps its first instance in a static,
 * so without this every test of the JVM would share the first test's tables.
 */
abstract class DataHarness extends AppHarness {

	@After
	public void closeDatabase() throws Exception {
		Field instance = DBTool.class.getDeclaredField("dbTool");
		instance.setAccessible(true);
		((DBTool) instance.get(null)).close();
		instance.set(null, null);
	}
}
