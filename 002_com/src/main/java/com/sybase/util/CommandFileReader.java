package com.sybase.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Stack;

/**
 * Reads a command file line by line, skipping blank lines and applying
 * #if/#elif/#else/#endif directives that select lines by tool name.
 *
 */
class CommandFileReader	extends BufferedReader
{	
	private String _filename;
	
	private int _lineNumber = 0;
	
	private String _toolName;
	
	enum State
	{
		/**
		 * We have found a #if/#elif that evaluates as true. All lines in this block should be
		 * processed. The next directive should be a #elif, #else or #endif.
		 */
		IN_MAIN_CLAUSE,
		
		/**
		 * We are waiting for a #else.  All lines in this block should be ignored.
		 * The next directive should be a #elif, #else or #endif.
		 */
		AWAITING_ELSE_CLAUSE,
		
		/**
		 * We are skipping over lines waiting for a #endif.  All lines in this block should be ignored. 
		 * The next directive should be a #endif.
		 */
		SKIPPING_TO_END,
	}
	
	/**
	 * Keeps track of the state of one #if block.
	 *
	 */
	static class Block
	{
		/**
		 * The current state of this block.
		 */
		State _state;
		
		void setState(State state)
		{
			_state = state;
		}
		
		State getState()
		{
			return _state;
		}
	}
	
	private Stack<Block> _stack = new Stack<Block>();
	
	/**
	 * Creates a reader over the given command file content.
	 */
	CommandFileReader(String filename, String toolName, byte[] content)
	{
		super(new InputStreamReader(new ByteArrayInputStream(content)));
		
		_filename = filename;
		_toolName = toolName;
	}

	private static boolean dbgEnabled()
	{
		return false;
	}
	
	/**
	 * Returns the next trimmed, non-blank line inside an active block, or null at end of input.
	 * Directive lines and unrecognised '#' lines are never returned, and an #if still open at end
	 * of input is not reported.
	 */
	public String readLine() throws IOException 
	{
		String line = null;

		STOP: 
		while (true)
		{
			line = super.readLine();
			if (line == null)
				break STOP;

			// Blank and directive lines are counted too, so messages report the physical line.
			_lineNumber++;

			line = line.trim();			
			if (line.length() <= 0)
				continue;

			if (line.charAt(0) == '#')
			{
				// This splits on each single whitespace character, so "#if  alpha" with two spaces
				// yields three tokens and fails with M7.
				String[] args = line.split("\\s");

				// Deal with preprocessor keywords.
				if (args[0].equalsIgnoreCase("#if"))
				{
					if (args.length != 2)
						throwException("M7");

					// Get the state of the containing block.
					State containerState = null;
					if (!_stack.empty())
						containerState = _stack.peek().getState();
					else
						containerState = State.IN_MAIN_CLAUSE;

					// Evaluate this block
					Block b = new Block();
					_stack.add(b);
					// An #if nested in an inactive block goes straight to SKIPPING_TO_END, so none
					// of its clauses can turn lines back on.
					if (containerState == State.IN_MAIN_CLAUSE)
					{
						if (conditionPasses(args[1]))
						{
							b.setState(State.IN_MAIN_CLAUSE);
						}
						else
						{
							b.setState(State.AWAITING_ELSE_CLAUSE);
						}
					}
					else
					{
						b.setState(State.SKIPPING_TO_END);
					}
				}
				else if (args[0].equalsIgnoreCase("#elif"))
				{
					if (_stack.empty())
						throwException("M8");

					if (args.length != 2)
						throwException("M7");

					Block b = _stack.peek();
					State state = b.getState();
					// Once one clause has run, every later #elif or #else in the block is skipped.
					if (state == State.IN_MAIN_CLAUSE)
					{
						b.setState(State.SKIPPING_TO_END);
					}
					else if (state == State.AWAITING_ELSE_CLAUSE)
					{
						if (conditionPasses(args[1]))
						{
							b.setState(State.IN_MAIN_CLAUSE);
						}
						else
							b.setState(State.AWAITING_ELSE_CLAUSE);
					}
				}
				else if (args[0].equalsIgnoreCase("#else"))
				{
					if (_stack.empty())
						throwException("M9");

					Block b = _stack.peek();
					State state = b.getState();

					if (state == State.SKIPPING_TO_END)
					{
						;
					}
					else if (state == State.IN_MAIN_CLAUSE)
					{
						b.setState(State.SKIPPING_TO_END);
					}
					else
					{
						b.setState(State.IN_MAIN_CLAUSE);
					}
				}
				else if (args[0].equalsIgnoreCase("#endif"))
				{
					if (_stack.empty())
						throwException("M10");

					_stack.pop();
				}

				continue;
			}
			else
			{
				if (_stack.empty())
					break STOP;

				State blockState = _stack.peek().getState();
				if (blockState == State.SKIPPING_TO_END || blockState == State.AWAITING_ELSE_CLAUSE)
					continue;

				break STOP;
			}
		}

		return line;
	}
	
	private boolean conditionPasses(String condition)
	{
		// Matches the tool name itself or a "tool=alpha,beta" list, ignoring case. A bare word
		// that does not match returns false; any other "key=" form throws M11.
		boolean retval = condition.equalsIgnoreCase(_toolName);
		if (!retval)
		{
			int index = condition.indexOf('=');
			if (index == -1)
				return false;
			
			// Determine whether this is a tool conditional.
			String test = condition.substring(0, index);
			if (test.equalsIgnoreCase("tool"))
			{
				String toolList = condition.substring(index + 1);
				String[] tools = toolList.split(",");
				for (int i = 0; i < tools.length; i++)
				{
					if (tools[i].equalsIgnoreCase(_toolName))
						return true;
				}

				return false;
			}
			
			throwException("M11", test);
		}
		
		return retval;
	}
	
	/**
	 * Always throws; message M12 wraps the detail text with the file name and current line number.
	 */
	private void throwException(String messageID, Object... args)
	{
		CommandLineResourcesBase r = CommandLineResourcesBase.getBundle();
		String s = r.get(messageID, args);
		
		s = r.get("M12", _filename, Integer.toString(_lineNumber), s);
					
		throw new IllegalArgumentException(s);
	}	
}
