/*
 * Runs an in-memory MongoDB-compatible server on the port named in mongo.properties, then checks
 * that MongoConnectionUtil hands out one shared DB configured from that file and that MongoUtil
 * opens a DB on an explicit host. The server is started once for the class and shut down after all
 * the tests.
 */
package com.privanex.commons.nosql.mongo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(60)
class MongoUtilTest {

	private static MongoServer server;
	private static Properties settings = new Properties();

	@BeforeAll
	static void start() throws Exception {
		settings.load(MongoUtilTest.class.getResourceAsStream("/mongo.properties"));
		String url = settings.getProperty("mongo.url");
		server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", Integer.parseInt(url.substring(url.indexOf(':') + 1)));
	}

	@AfterAll
	static void stop() {
		server.shutdownNow();
	}

	/**
	 * Creates collection "c" in the given DB and checks the document can be read back; this
	 * assumes "c" starts empty in that DB.
	 */
	private static void insertAndRead(DB db) {
		DBCollection collection = db.getCollection("c");
		collection.insert(new BasicDBObject("a", 1));
		assertEquals(1, collection.count());
		assertEquals(1, collection.findOne().get("a"));
	}

	@Test
	void sharedDbFromMongoProperties() throws Exception {
		DB db = MongoConnectionUtil.getInstance().getDB();
		assertEquals(settings.getProperty("mongo.db"), db.getName());
		// A second call must return the very same DB object.
		assertSame(db, MongoConnectionUtil.getInstance().getDB());
		insertAndRead(db);
	}

	@Test
	void dbOnAGivenHost() throws Exception {
		// Uses the port the server actually bound; the third argument is passed as null.
		DB db = MongoUtil.getInstance().getDB("127.0.0.1:" + server.getLocalAddress().getPort(), "other", null);
		assertEquals("other", db.getName());
		insertAndRead(db);
	}
}
