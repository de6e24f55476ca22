package br.melvetro.dcc.jpe.view.view;

import java.awt.Image;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Category;

/**
 * Icons loaded once, when the class is initialized, from the images/ folder on the class path.
 * Static fields initialize in text order, so log must stay above every icon, since getImage uses
 * it on failure. If logo.png cannot be read, getImage returns null and getScaledInstance fails
 * during class initialization.
 */
public class ImageLib
{
	/** Logging object. */
	private static Category log = Category.getRoot();

	// JPE logo
	public final static Icon JPE_LOGO = new ImageIcon(getImage("logo.png").getScaledInstance(16, 17, Image.SCALE_SMOOTH));

	// JPE banner
	public final static Icon JPE_BANNER = new ImageIcon(getImage("banner.gif"));

	// JPE about banner
	public final static Icon JPE_ABOUT_BANNER = new ImageIcon(getImage("about.gif"));

	// Icon for "new file"
	public final static Icon NEW_FILE_ICON = new ImageIcon(getImage("new.png"));

	// Icon for "open file"
	public final static Icon OPEN_FILE_ICON = new ImageIcon(getImage("open.png"));

	// Icon for "save file"
	public final static Icon SAVE_FILE_ICON = new ImageIcon(getImage("save.png"));

	// Icon for "save as file"
	public final static Icon SAVE_AS_FILE_ICON = new ImageIcon(getImage("saveas.png"));

	// Icon for "save all file"
	public final static Icon SAVE_ALL_FILE_ICON = new ImageIcon(getImage("saveall.png"));

	// Icon for "close file"
	public final static Icon CLOSE_FILE_ICON = new ImageIcon(getImage("close.png"));

	// Icon for "close all file"
	public final static Icon CLOSE_ALL_FILE_ICON = new ImageIcon(getImage("closeall.png"));

	// Icon for "exit"
	public final static Icon EXIT_ICON = new ImageIcon(getImage("exit.png"));

	public final static Icon UNDO_ICON = new ImageIcon(getImage("undo.png"));
	public final static Icon REDO_ICON = new ImageIcon(getImage("redo.png"));

	// Icon for "copy"
	public final static Icon COPY_ICON = new ImageIcon(getImage("copy.png"));

	// Icon for "paste"
	public final static Icon PASTE_ICON = new ImageIcon(getImage("paste.png"));

	// Icon for "cut"
	public final static Icon CUT_ICON = new ImageIcon(getImage("cut.png"));

	// Icon for "query"
	public final static Icon QUERY_ICON = new ImageIcon(getImage("query.png"));
	public final static Icon EXPORTJAR_ICON = new ImageIcon(getImage("exportjar.png"));

	// Icon for "options"
	public final static Icon OPTIONS_ICON = new ImageIcon(getImage("options.png"));

	// Icon for reload.
	public final static Icon RELOAD_ICON = new ImageIcon(getImage("reload.png"));

	// Icon for home page.
	public final static Icon HOMEPAGE_ICON = new ImageIcon(getImage("homepage.png"));

	// Icon for instrumentations
	public final static Icon INSTALL_ICON = new ImageIcon(getImage("install.png"));
	public final static Icon REMOVE_INST_ICON = new ImageIcon(getImage("remove_inst.png"));
	public final static Icon OPEN_INST_ICON = new ImageIcon(getImage("open_inst.png"));
	public final static Icon EDIT_INST_ICON = new ImageIcon(getImage("edit_inst.png"));
	public final static Icon SELECT_INST_ICON = new ImageIcon(getImage("select_inst.png"));
	public final static Icon OPTION_INST_ICON = new ImageIcon(getImage("options_inst.png"));

	// Print
	public final static Icon PRINT_ICON = new ImageIcon(getImage("print.png"));

	// Query control
	public final static Icon NEXT_QUERY_ICON = new ImageIcon(getImage("nextquery.png"));
	public final static Icon STOP_QUERY_ICON = new ImageIcon(getImage("stopquery.png"));
	public final static Icon ABORT_ICON = new ImageIcon(getImage("abort.png"));
	public final static Icon ERASE_ICON = new ImageIcon(getImage("erase.png"));

	// Help
	public final static Icon HELP_ICON = new ImageIcon(getImage("help.png"));

	// Recent Files menu
	public final static Icon RECENT_FILES_ICON = new ImageIcon(getImage("recentfiles.png"));

	// Select all
	public final static Icon SELECT_ALL_ICON = new ImageIcon(getImage("selectall.png"));

	// Find
	public final static Icon FIND_ICON = new ImageIcon(getImage("find.png"));

	// Go to
	public final static Icon GOTO_ICON = new ImageIcon(getImage("goto.png"));

	// Question mark icon.
	public final static Icon QUESTION_ICON = new ImageIcon(getImage("question.png"));

	// Error icon.
	public final static Icon ERROR_ICON = new ImageIcon(getImage("error.png"));

	// Info icon.
	public final static Icon INFO_ICON = new ImageIcon(getImage("info.png"));

	// Warn icon.
	public final static Icon WARN_ICON = new ImageIcon(getImage("warn.png"));

	/**
	 * Creates a new instance of ImageLib
	 */
	private ImageLib()
	{
		// Only static members; no instances are made.
		super();
	}

	/**
	 * Returns an image, given its name.
	 * @param name The image file name, relative to the "images/" directory on the class path.
	 * @return The image, or null if it could not be loaded.
	 */
	public static Image getImage(String name)
	{
		// A missing resource gives a null URL, for which ImageIO.read throws
		// IllegalArgumentException, caught below; ImageIO.read also returns null with no exception
		// when no reader handles the format.
		try
		{
			// Tries to load image from JAR file, through its URL, so the reader closes its stream
			return ImageIO.read(ImageLib.class.getClassLoader().getResource("images/"+name));
		}
		catch(Throwable t)
		{
			// Only the message is logged, not the stack trace.
			log.error(t.getMessage());
			// Any failure yields null, which the icon fields above pass on to new ImageIcon.
			return null;
		}
	}
}
