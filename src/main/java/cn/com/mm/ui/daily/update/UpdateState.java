/*
 * The update code creates a new instance each time it sets shouldExit.
 */
package cn.com.mm.ui.daily.update;

/** What an update leaves behind: shouldExit once a forced update was refused or handed on. */
public final class UpdateState {
	public boolean shouldExit = false;
}
