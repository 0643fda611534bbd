package com.privanex.commons.jdbc;

import com.privanex.commons.swing.ErrorReport;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * Non-modal dialog that copies every row of the source toolbar's selected table into the
 * destination toolbar's selected table on its own thread, showing running success and failure
 * counts.
 */
public class DBCopyProgress extends JDialog implements Runnable{
	
	JLabel copyLabel;
	JProgressBar progress;
	JButton closeButton;
	JLabel status;
	
	//Source DataBase Connection Tool Bar
	DBConnectToolBar dbctbs;
	//Destination DataBase Connection Tool Bar
	DBConnectToolBar dbctbd;
	
	//Source Connection
	Connection connectionS;
	//Destination Connection
	Connection connectionD;
	
		
	public static DBCopyProgress med;

	DBCopyProgress(DBConnectToolBar dbctbs, DBConnectToolBar dbctbd){
		try{
			this.setTitle("Copy process in progress . . .");
			this.setLayout(new GridLayout(2, 1,10,10));
			this.setModal(false);
			this.setResizable(false);
	
			this.dbctbs = dbctbs;
			this.dbctbd = dbctbd;
			
			this.connectionS = dbctbs.getConnection();
			this.connectionD = dbctbd.getConnection();
			
			//Create the copy animated GIF displaying label
			copyLabel = new JLabel(new ImageIcon("web/Images/CopyDB.gif"));
			
			//Create the progress bar
			progress = new JProgressBar();
			
			//Create the close button
			this.closeButton = new JButton("Close");
			
			//Create the status label;
			status = new JLabel();
			status.setHorizontalTextPosition(SwingConstants.CENTER);
			status.setVerticalTextPosition(SwingConstants.CENTER);
	
			//Set the enability of the close button
			closeButton.setEnabled(false);
			closeButton.addActionListener(new java.awt.event.ActionListener(){
				@Override
				public void actionPerformed(ActionEvent evt){
					closeButtonActionPerformed(evt);
				}
			});
	
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 3,3));
			buttonPanel.add(closeButton);
			
			
			this.add(status);
			this.add(buttonPanel);
			
			// The copy starts from the constructor, so both toolbars must already hold their
			// connections and table names when this object is built.
			Thread t = new Thread(this, "DBCopyProgress");
			t.setPriority(Thread.NORM_PRIORITY);
			t.start();
				
		}catch(Exception e){
			// Any failure while building the dialog is only reported; the thread may not have been
			// started.
			new com.privanex.commons.swing.ErrorReport(e, true, null);
		}	
	}
		
	@Override
	public void run(){
		try{			
				//First, check if connectionS and connectionD are not null.
				if(connectionS == null || connectionD == null){
					//Connection S or D are not established yet. Show an error message and return.
					JOptionPane.showMessageDialog(this, "One of the connections is null.\nPlease try establishing connection.", "Connection not established.", JOptionPane.ERROR_MESSAGE);
					return;
				}
				//Now check if tableNameS and tableNameD are not empty
				if((dbctbs.getSelectedTableName() == null) || (dbctbs.getSelectedTableName().equals("")) || (dbctbd.getSelectedTableName() == null) || (dbctbd.getSelectedTableName().equals(""))){
					JOptionPane.showMessageDialog(this, "One of the tables names is null.\nPlease try entering tables names.", "Invalid Table Names.", JOptionPane.ERROR_MESSAGE);
					return;
				}				
				//Show the dialog
				new com.privanex.commons.swing.ShowWindowAt(this, 300, 130);
				// Now create vectors for source table.
				java.util.Vector sourceColsNames = new java.util.Vector();
				java.util.Vector sourceColsData = new java.util.Vector();
				
				//	Now capture the columns NAMES of the source table
				//Create source table connection/statement etc.
				Statement statementS;
				ResultSet rs;
				statementS =  this.connectionS.createStatement();
				// The source table name is concatenated into the SQL as it stands, so it must be a
				// valid table identifier for the source database.
				rs = statementS.executeQuery("Select * from "+dbctbs.getSelectedTableName());
			    //Meta Data of the source table
				ResultSetMetaData rsmd= rs.getMetaData();
				int numberOfColumns=rsmd.getColumnCount();				 
				 // The question is asked only when the destination table holds rows; Yes empties it
				 // before the copy. The source cursor is not moved, so every source row is copied.
				 Statement statementC = connectionD.createStatement();
				 if(statementC.executeQuery("Select * from "+dbctbd.getSelectedTableName()).next())
				{
				    if(JOptionPane.showConfirmDialog(null,"The destination database already contains many records.\nDo you want to delete all previous records.","Truncate Table",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
				        new TableEmpty(connectionD, dbctbd.getSelectedTableName(), false);
				}
				 statementC.close();
                // Get the columns names and store them in a string array. Also add them to the vector.
				String[] colsNames = new String[rsmd.getColumnCount() ];
				for(int i=1;i<=rsmd.getColumnCount();i++){
				  colsNames[i-1] = rsmd.getColumnName(i);
				  sourceColsNames.addElement(colsNames[i-1]);
				}
				String columnNamesSQ="";
				if(colsNames.length>0){
				for(int i=0;i<colsNames.length;i++)
				{
				    columnNamesSQ += colsNames[i].toString()+",";
				}
				}
				System.out.println("Columns NamesSQ="+columnNamesSQ);
				//Get rid of last comma
				columnNamesSQ = columnNamesSQ.substring(0,(columnNamesSQ.length()-1));
				System.out.println("Columns NamesSQ="+columnNamesSQ);
				Statement statementD = connectionD.createStatement();
				/*				The query should be something like this
				 *				INSERT INTO table_name (column1,column2,column3,...)
								VALUES (value1,value2,value3,...); */
				String queryD = "INSERT INTO "+dbctbd.getSelectedTableName()+" ("+columnNamesSQ+") VALUES (";
				String dataSourceQuery = "";
				int totalSuccess = 0;
				int totalFailures = 0;
				
			   	DatabaseMetaData metadata=null;
          Connection currentConnection = dbctbd.getConnection();
          // The getTables result is never read or closed.
          metadata=currentConnection.getMetaData();
          String      types[]={"TABLE"};
          metadata.getTables(null,"%","%",types);	
	
				// Now insert the source table data to the destination table
				 while(rs.next()){
			
				 // Each row has its own try block, so one failing row adds to totalFailures and
				 // the loop goes on with the next row.
				 try{
				 dataSourceQuery = "";
				 List<Object> params = new ArrayList<Object>();
				 //Get the data of current row, and put it into output filed such that query is of type
				// INSERT INTO table_name (column1,column2,column3,...)
				// VALUES (value1,value2,value3,...);
				System.out.println("::::::::::::::::::::::::::::::::::::::::");
				System.out.println();
				System.out.println("No of cols="+numberOfColumns);
				System.out.println("::::::::::::::::::::::::::::::::::::::::");
				for (int i = 1; i <= numberOfColumns; i++) {		
					System.out.println("++++++++++++++++++++++++++++++++++++++++++++++\n");
				// CellDataType maps the column type to a label; each branch below adds one
				// placeholder and one parameter, so the two stay in step for that column.
				String datatype=new com.privanex.commons.jdbc.CellDataType().getCellDataType(rsmd, i);
				
				   //Handle each data type appropriately
				   try{
				    // A SQL NULL of any type is copied as NULL.
				    if(rs.getObject(i) == null)
				    {
				        dataSourceQuery = dataSourceQuery+"NULL,";
				    }
				    // NUMBER Type of String,Ints etc.
				    else if(datatype.equals("NUMBER"))
				    {
				        try{
				        java.math.BigDecimal numberValue = rs.getBigDecimal(i);
				        dataSourceQuery = dataSourceQuery+"?,";
				        params.add(numberValue);
				        }
				        catch(Exception e){
				            new ErrorReport(e, false, null);
				        }
				    }
				    else if(datatype.equals("DATE"))
				    {
				        String dateValue = ""+rs.getDate(i);
				        dataSourceQuery = dataSourceQuery+"to_date(?,'yyyy:mm:dd:hh24:mi:ss'),";
				        params.add(dateValue);
				    }
				    else if(datatype.equals("DOUBLE"))
				    {
				       System.out.println("????????????????????????????????????????????");
				       System.out.println();
				       System.out.println("Getting double.");
				        double doubleValue = Double.parseDouble(rs.getString(i));
				        dataSourceQuery = dataSourceQuery+"?,";
				        params.add(Double.valueOf(doubleValue));
				    }
				    else if(datatype.equals("CHARACTER"))
				    {
				        // Only the first character is kept; an empty value throws and is copied as text
				        // by the catch below.
				        String charValue = String.valueOf(rs.getString(i).charAt(0));
				        dataSourceQuery = dataSourceQuery+"?,";
				        params.add(charValue);
				    }
				    else if(datatype.equals("VARCHAR") || datatype.equals("VARCHAR2"))
				    {
				        String stringValue = String.valueOf(rs.getString(i));
				        dataSourceQuery = dataSourceQuery+"?,";
				        params.add(stringValue);
				    }
				    else if(datatype.equals("DATETIME"))
				    {
				        //Handle date time type
				        //first get string of the result.
				        //Converting a DATETIME type to TIMESTAMP type of ORACLE.
				        System.out.println("DATE TIME FORMAT CONVERSION");
				        System.out.print("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
				        // Parsed with hours 0-23, so "2020-05-06 12:30:00" stays 12:30.
				        DateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd H:m:s");
				        //A value that does not parse is copied as text by the catch below.
				        Date d=new Date();
				        try{
				        d= myDateFormat.parse(""+rs.getString(i));
				        }
				        catch(ParseException e){
				            e.printStackTrace();
				            throw e;
				        }
				        System.out.print(d.toString());
				        System.out.print("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
			        	System.out.println("******This is d.Year :"+d.getYear());
			        	System.out.println("******This is d.Month :"+d.getMonth());
			        	System.out.println("******This is d.Date :"+d.getDate());
			        	System.out.println("******This is d.Hours :"+d.getHours());
			        	System.out.println("******This is d.Minutes :"+d.getMinutes());
			        	// getYear is years since 1900 and getMonth is zero-based, so both are shifted:
			        	// 2020-05-06 14:03:09 becomes "2020-5-6 14:3:9" for to_timestamp.
			        	String timestampValue = (d.getYear()+1900)+"-"+(d.getMonth()+1)+"-"+d.getDate()+" "+d.getHours()+":"+d.getMinutes()+":"+d.getSeconds();
			        	dataSourceQuery = dataSourceQuery+"to_timestamp(?,'YY-MM-DD HH24:MI:SS'),";
			        	params.add(timestampValue);
				    }
				    else
				    {
				        //Default value
				        String defaultValue = String.valueOf(rs.getString(i));
				        dataSourceQuery = dataSourceQuery+"?,";
				        params.add(defaultValue);
				    }
				   }
				   catch(Exception e){
				       // A value its branch cannot convert keeps its placeholder and is copied as text.
				       dataSourceQuery = dataSourceQuery+"?,";
				       params.add(rs.getString(i));
				   }
				
				   // One placeholder entry is stored per column of every row; sourceColsData is
				   // not read afterwards.
				   sourceColsData.addElement(new String("NULNULNUL"));
				}
				//Get rid of last comma
				dataSourceQuery = dataSourceQuery.substring(0,(dataSourceQuery.length()-1));
		        System.out.println("Recoed subquery="+dataSourceQuery);		
				//Construct the insert query
				String insertQuery = queryD+dataSourceQuery+")";
				System.out.println("------------------------------------------");
				System.out.println("Final Insert Query="+insertQuery);
				//Insert into destination.
				int result;
				PreparedStatement insertStatement = connectionD.prepareStatement(insertQuery);
				try{
					// JDBC parameter indexes start at 1, so the list position p goes to index p+1.
					for(int p = 0; p < params.size(); p++)
						insertStatement.setObject(p + 1, params.get(p));
					result = insertStatement.executeUpdate();
				}finally{
					insertStatement.close();
				}
				// A count other than 1 shows a dialog but does not add to totalFailures.
				if(result==1)
				    totalSuccess++;
				else
				{
				    JOptionPane.showMessageDialog(this,"Unable to insert the record...\n"+insertQuery,"Insertion Failed!",JOptionPane.ERROR_MESSAGE);
				}
				//Display the number of records moved uptill now.
				status.setText("  "+totalSuccess+" records copied ... "+totalFailures+" records failed to copy.");			
				status.setHorizontalTextPosition(SwingConstants.CENTER);
				status.setVerticalTextPosition(SwingConstants.CENTER);
				
	
				}catch(Exception e){
				    new ErrorReport(e, true, "Record Insertion Failed.");
				    totalFailures++;
				}
				}
				 
				status.setText("  "+totalSuccess+" records copied ... "+totalFailures+" records failed to copy.");
				status.setHorizontalTextPosition(SwingConstants.CENTER);
				status.setVerticalTextPosition(SwingConstants.CENTER);
				statementS.close();
				statementD.close();
				//Enable the close button.
				closeButton.setEnabled(true);
				System.gc();
				repaint();
				System.gc();
				repaint();
				System.gc();
				repaint();
			}catch(Exception ex){
				closeButton.setEnabled(true);
				new com.privanex.commons.swing.ErrorReport(ex, true, null);
			}
	}
	/**
	 * Only enabled after the copy loop ends or fails, so the dialog cannot be closed from here
	 * while rows are still being copied.
	 */
	private void closeButtonActionPerformed(java.awt.event.ActionEvent evt){
		this.dispose();
		System.gc();
		repaint();
		System.gc();
		repaint();
		System.gc();
		repaint();
	}
	public static void main(String []ar){
		
	}
}
