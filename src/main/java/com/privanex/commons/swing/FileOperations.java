package com.privanex.commons.swing;

import com.privanex.commons.string.StringToArray;
import com.privanex.commons.text.TextToHTML;

import java.awt.Toolkit;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.JTextComponent;

/**
* The class provides functionality to open and save the files.
*/
public class FileOperations
{
	/**
	* JTextComponent that needs to be set or get
	*/
	JTextComponent jtext;
        /**
	* Empty Constructor
	*/
	public FileOperations(){
	}

   /**
	* Lets the user choose a file and shows its content in the given text component
	* @param textComponent text place holder to set the data in it
	*/
   public void openFile(JTextComponent textComponent)
	{
		// A null path means the user cancelled or chose an invalid file, and in that case the
		// component is left unchanged.
		String fileName=getUserSelectedPath();
		if (fileName==null) return;
		openFile(textComponent,fileName);
	}//end openFile()

	/**
	* Shows an open dialog and returns the chosen file path, or null if none was chosen
	*/
	private String getUserSelectedPath()
	{
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int result = fileChooser.showOpenDialog(null);
		// Only CANCEL is treated as no choice. A chooser error falls through to the null check on
		// the selected file.
		if ( result == JFileChooser.CANCEL_OPTION )
			return null;

		File fileName = fileChooser.getSelectedFile();
		if ( (fileName == null)  ||
				(fileName.getName().equals("")) )
		{
			JOptionPane.showMessageDialog(null,"Invalid File Name.","Invalid File Name.",JOptionPane.ERROR_MESSAGE);
			return null;
		}
		return fileName.getPath();
	}//end getUserSelectedPath()

	/**
	* Lets the user choose a file and passes its content to the given table
	* @param table JTable to set the data in
	*/
   public void openFile(JTable table)
	{
		String fileName=getUserSelectedPath();
		if (fileName==null) return;
		openFile(table,fileName);
	}//end openFile(JTable)

	/**
	* Sets the data of the given file in the text component
	* @param textComponent JTextComponent text place holder to set the data in it
	* @param filePassed String filePath of the file to be read
	**/
	public void openFile(JTextComponent textComponent, String filePassed)
	{
		String fileContent=getFileData(filePassed);
		if((fileContent==null)) 	{return;}
		textComponent.setText(fileContent);
		textComponent.setCaretPosition(0);
	}//end openFile()

        /**
	* This method returns the data in the given file, or null if the file is invalid
	**/
    private String getFileData(String filePassed) {
		StringBuffer fileData=new StringBuffer();
		File fileName = new File(filePassed);
		if ( (fileName == null)  || (fileName.getName().equals("")) )
		{
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(null,"Invalid File Name.","Invalid File Name.",JOptionPane.ERROR_MESSAGE);
			return null;
		}
		if(!fileName.exists())
		{
			Toolkit.getDefaultToolkit().beep();
			JOptionPane.showMessageDialog(null,"The file you are trying to open does no exist.","Invalid File Name.",JOptionPane.ERROR_MESSAGE);
			return null;
		}
		try
		{
			DataInputStream input = new DataInputStream( new FileInputStream( fileName ) );
			StringBuffer inputRecords = new StringBuffer();
			StringBuffer content=new StringBuffer("");
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			byte b;
			try
			{
				// read byte by byte until the end of the file
				while(true)
				{
					// The bytes are decoded together at the end, with the default charset that
					// saveFile's FileWriter writes, so multi-byte characters come through whole.
					b=input.readByte();
					bytes.write(b);
				}
			}catch(EOFException eofe)
			{
				content.append(bytes.toString());
				String path=fileName.toString();
				// For ".urd" and ".pnj" files the loop body is empty, so fileData stays empty and
				// these files open as an empty string.
				if(path.endsWith(".urd") || path.endsWith(".pnj") )
				{
					for(int i=0;i<content.length();i++)
					{

					}
				}
				else
					{
						fileData=new StringBuffer(content);
					}

				input.close();
			}
		}catch ( IOException ioException)
		{
			JOptionPane.showMessageDialog(null,"Error Opening File","Error", JOptionPane.ERROR_MESSAGE);
		}catch(StringIndexOutOfBoundsException se){
				JOptionPane.showMessageDialog(null,"Error Opening File","Error",JOptionPane.ERROR_MESSAGE);

		}
		java.lang.System.gc();
		// After an IOException this still returns the empty buffer rather than null, so callers go
		// on to clear their component.
		return fileData.toString();
    }

   /**
	* Reads the given file as tab-delimited data and passes it to the table
	* @param table JTable to set the data in
	* @param filePassed String filePath of the file to be read
	*/
	public void openFile(JTable table, String filePassed)
	{
		String fileContent=getFileData(filePassed);
		if(fileContent==null) return;

		String [][]tableData;
		tableData=getTableData(fileContent);
		setDataInTable(table,tableData);
	}//end openFile()

	/**
	* Returns the Two Dimentional String array Representation of the data passed into the method
	* @param fileData String associated with the tab-deliminated data.
	**/
	public String[][] getTableData(String fileData)
	{
		String data[][]=null;
		try{
			String temp[]=new StringToArray().stringToArray(fileData,'\n');
			// The column count is that of the widest line.
			int columns=0;
			for(int i=0;i<temp.length;++i)
				columns=Math.max(columns,new StringToArray().stringToArray(temp[i],'\t').length);
			JTable tempTable=new JTable(temp.length,columns);
			for(int i=0;i<temp.length;++i)
			{
				String cell[]=new StringToArray().stringToArray(temp[i],'\t');
				for(int j=0;j<cell.length;++j){
					try{
						if((i<=tempTable.getRowCount())&&(j<=tempTable.getColumnCount()))
							tempTable.setValueAt(cell[j],i,j);
					}
					catch (Exception e) {}
				}
			}

			// Every cell of the temporary table is copied, and empty cells have null values.
			// Calling toString on a null throws, and each one produces its own log entry without a
			// dialog.
			data=new String[tempTable.getRowCount()][tempTable.getColumnCount()];
			for(int i=0;i<tempTable.getRowCount();++i)
				for(int j=0;j<tempTable.getColumnCount();++j){
					try{
						data[i][j]=tempTable.getValueAt(i,j).toString();
					}
					catch (Exception e)
					{
						new ErrorReport(e,false);
					}
				}
		}
		catch (Exception e) {
			new ErrorReport(e,false);
		}

		// Returns null if the outer try fails before the array is allocated.
		return data;
	} //end getTableData()

	public void setDataInTable(JTable table,String [][]data){
		table.setModel(new DefaultTableModel(data,new String[data.length==0?0:data[0].length]));
	}//end setDataInTable()


	/**
	* Lets the user choose a file and saves the text of the given text component in it
	* @param textComponent text place holder of the data
	*/
	public void saveFile(JTextComponent textComponent)
	{
		saveFile(textComponent.getText());
	}//end saveFile()

	/**
	* Lets the user choose a file and saves the data in it
	* @param data String to be saved
	*/
	public void saveFile(String data)
	{
	     	JFileChooser fileChooser = new JFileChooser();
		int result = fileChooser.showSaveDialog( new JPanel() );
		if ( result == JFileChooser.APPROVE_OPTION )
		{
			String file = String.valueOf( fileChooser.getSelectedFile() );
			saveFile(file,data);
		}
	}//end saveFile()

	/**
	* Writes the data to the given file
	**/
	public void saveFile(String filePath,String data)
	{
		try{
			FileWriter output = new FileWriter(filePath);
			// This opens a second writer on the same path that is never closed.
			new FileWriter(filePath);
			BufferedWriter bufout = new BufferedWriter(output);
			// Throws NullPointerException when data is null. The catch then reports it in a dialog
			// and the file is left truncated.
			bufout.write(data,0,data.length());
			bufout.close();
			output.close();
		}
		catch (Exception ioe) {
				new ErrorReport(ioe,"Exception while filePath reading.");
		}
		java.lang.System.gc();
	}

	public void saveFileAsHTML(JTextComponent textComponent)
	{
		TextToHTML tth=new TextToHTML();
		StringBuffer htm=tth.textToHTML(textComponent,"");
		JTextArea jtextArea=new JTextArea(htm.toString());
		// The HTML is wrapped in a JTextArea only so that the component overload of saveFile can
		// receive it.
		saveFile(jtextArea);
	}//end saveFileAsHTML()

	public void saveFileAsHTML(String filePath,JTextComponent textComponent)
	{
		TextToHTML tth=new TextToHTML();
		StringBuffer htm=tth.textToHTML(textComponent,"");
		JTextArea jtextArea=new JTextArea(htm.toString());
		saveFile(filePath,jtextArea.getText());
	}//end saveFileAsHTML()

	public static void main(String args[])
	{
	}
}//end class FileOperations
