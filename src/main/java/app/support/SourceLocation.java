/*
 * Holds a span in a named file, from start line and column to end line and column, plus a version
 * and a completion flag, all fixed at construction. A title, a label and a flag stay mutable
 * through setters.
 */
package app.support;

public final class SourceLocation
{
	private String title;
	private String label;
	private boolean flagged;
	private final int startLine;
	private final int startColumn;
	private final int endLine;
	private final int endColumn;
	private boolean complete;
	private final String fileName;
	private final int version;

	public SourceLocation(int startLine, int startColumn, int endLine, int endColumn, boolean complete, String fileName, int version)
	{
		// Delegates with a null title and label and the flag false, so only the longer constructor
		// assigns fields.
		this(startLine, startColumn, endLine, endColumn, complete, fileName, version, null, null, false);
	}

	/**
	 * Resets only title and label; the flag, span, file name and version keep their values.
	 */
	public void clear()
	{
		title = null;
		label = null;
	}

	public String getFileName()
	{
		return fileName;
	}

	public int getEndColumn()
	{
		return endColumn;
	}

	public int getStartLine()
	{
		return startLine;
	}

	public String getLabel()
	{
		return label;
	}

	public String getTitle()
	{
		return title;
	}

	public int getEndLine()
	{
		return endLine;
	}

	public int getStartColumn()
	{
		return startColumn;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setFlagged(boolean flagged)
	{
		this.flagged = flagged;
	}

	public SourceLocation(int startLine, int startColumn, int endLine, int endColumn, boolean complete, String fileName, int version, String title, String label, boolean flagged)
	{
		this.startLine = startLine;
		this.startColumn = startColumn;
		this.endLine = endLine;
		this.endColumn = endColumn;
		this.complete = complete;
		this.fileName = fileName;
		this.version = version;
		this.title = title;
		this.label = label;
		this.flagged = flagged;
	}
}
