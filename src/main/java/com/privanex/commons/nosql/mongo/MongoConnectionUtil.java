/*
 * Provides one shared instance that fetches a Mongo database handle from MongoUtil on the first
 * getDB call and then keeps returning that same cached handle.
 */
package com.privanex.commons.nosql.mongo;

import com.privanex.commons.exception.DALException;
import com.mongodb.DB;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MongoConnectionUtil {
	private static final MongoConnectionUtil instance = new MongoConnectionUtil();
	static Logger logger = LogManager.getLogger(MongoConnectionUtil.class);	

    /**
     * Get the instance of this class.
     * @return instance
     */
    public static MongoConnectionUtil getInstance(){
        return instance;
    }
    
    private DB db = null;
	
	public DB getDB() throws DALException{
		try{
			if (db == null){
				db = MongoUtil.getInstance().getDB();
			}			
		}catch(Exception ex){
			// A DALException thrown by MongoUtil is caught too and wrapped in a new one.
			throw new DALException(ex, ex.getMessage()); 
		}
		return db;
	}
}
