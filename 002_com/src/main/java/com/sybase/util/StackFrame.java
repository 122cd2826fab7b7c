package com.sybase.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

public class StackFrame 
{
	String packageName;
	String className;
	String functionName;
	String fileName;
	String lineNumber;
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer(128);
		
		sb.append(packageName);
		sb.append(".");
		sb.append(className);
		sb.append(".");
		sb.append(functionName);
		sb.append(" (");
		sb.append(fileName);
		sb.append(":");
		sb.append(lineNumber);
		sb.append(")");
		
		return sb.toString();
	}

	/**
	 * @returns the stack frame for the target stack frame, 
	 * including function name, and filename and line number
	 * of that frame.
	 * skipStackFrames counts the frames to skip, starting
	 * with the frame of this method.
	 */
	public static StackFrame getStackFrame(int skipStackFrames)
	{
		StackFrame sf = null;
		
		// Keep track of the different parts of the stack frame.
		String packageName_class_or_function = null;
		String className = null;
		String functionName = null;
		String sourceFileName = null;
		String lineNumber = null;
		
		// Walk the stack
		Throwable t = new Throwable();
		t.fillInStackTrace();
		StringWriter sw = new StringWriter(4096);
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		
		StringBuffer sb = sw.getBuffer();
		final String dbg1 = sb.toString();
		
		BufferedReader bufReader = new BufferedReader(new StringReader(dbg1));
		
		try
		{
			// The first line names the Throwable itself, so skip it.
			bufReader.readLine();
			
			// Skip off the desired stack frames
			while(skipStackFrames > 0)
			{
				bufReader.readLine();
				skipStackFrames--;
			}
			
			// Get the string describing the target stack frame.
			String line = bufReader.readLine();
			
			// Now get the interesting info from the target
			// stack frame.
			//
			// Get the full name of the package/class/method
			// from that frame
			int atPos = line.indexOf("at ");
			// Each field the parse cannot find stays null. For a "Native Method" frame, which has
			// no colon, the file name and line number are null.
			if(atPos != -1)
			{
				int openParenPos = line.indexOf('(', atPos);
				if(openParenPos != -1)
				{
					packageName_class_or_function = line.substring(atPos + 3, 
																   openParenPos);
																   
					int lineNumberColonPos = line.indexOf(':', openParenPos);
					if(lineNumberColonPos != -1)
					{
						sourceFileName = line.substring(openParenPos + 1, 
														lineNumberColonPos);
														
						int closeParenPos = line.indexOf(')', lineNumberColonPos);
						if(closeParenPos != -1)
						{
							lineNumber = line.substring(lineNumberColonPos + 1, 
														closeParenPos);
						}
					}
				}
			}
			
			// Split it into package/class/method names
			if(packageName_class_or_function != null)
			{
				int methodDotPos = packageName_class_or_function.lastIndexOf('.');
				if(methodDotPos != -1)
				{
					functionName = packageName_class_or_function.substring(methodDotPos + 1);
					
					// The search starts before the method dot. For "a.b.C.m" this gives class "C"
					// and package "a.b". A name with a single dot leaves the package holding the
					// whole "C.m".
					int classDotPos = packageName_class_or_function.lastIndexOf('.',
																				methodDotPos - 1);
					if(classDotPos != -1)
					{
						className = packageName_class_or_function.substring(classDotPos + 1, 
																			methodDotPos);
						
						packageName_class_or_function = packageName_class_or_function.substring(0, classDotPos);
					}
				}
			}
			
			sf = new StackFrame();
			
			sf.packageName = packageName_class_or_function;
			sf.className = className;
			sf.functionName = functionName;
			sf.fileName = sourceFileName;
			sf.lineNumber = lineNumber;
		}
		catch(IOException ioe)
		{
		}
			
		return sf;
	}
}
