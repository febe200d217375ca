/*
 * Runs shell commands by starting su or sh, writing each command line to its standard input
 * followed by exit, then waiting for the exit code. Every public static method funnels into
 * runCommandArrayWithMsg, which returns a CommandResult holding the code and, when requested, the
 * captured stdout and stderr text. isRootAvailable counts root as present when echo run under su
 * exits with 0.
 */
package com.evrozo.framework.core.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * ROOT工具类
 */
public class RootShell {

    /**
     * Only static helpers; the constructor throws so no instance can be made, even by reflection.
     */
    private RootShell() {
        throw new AssertionError();
    }

    /**
     * 检查系统是否已root
     * @return
     */
    public static boolean isRootAvailable() {
        // Skips output capture; if su cannot be started, exec throws, the code stays -1 and this
        // returns false.
        return runCommandWithMsg("echo root", true, false).exitCode == 0 ? true : false;
    }

    /**
     * 单条命令，如果shell输出需要显示在终端，返回字符串
     * @param isRoot
     * @return
     */
    public static CommandResult runCommand(String command, boolean isRoot) {
        return runCommandWithMsg(command, isRoot, true);
    }

    /**
     * 成列的命令，如果shell输出需要显示在终端，返回字符串
     * @param isRoot
     * @return
     */
    public static CommandResult runCommandList(List<String> commands,
            boolean isRoot) {
        return runCommandListWithMsg(commands, isRoot, true);
    }

    /**
     * 一些列命令，如果shell输出需要显示在终端，返回字符串
     * @param isRoot
     * @return
     */
    public static CommandResult runCommandArray(String[] commands,
            boolean isRoot) {
        return runCommandArrayWithMsg(commands, isRoot, true);
    }

    /**
     * 单条命令
     * @param command
     * @param isRoot
     * @param isNeedResultMsg
     * @return
     */
    public static CommandResult runCommandWithMsg(String command,
            boolean isRoot, boolean isNeedResultMsg) {
        return runCommandArrayWithMsg(new String[] { command }, isRoot,
                isNeedResultMsg);
    }

    /**
     * 成列的命令
     * @param commands
     * @param isRoot
     * @param isNeedResultMsg
     * @return
     */
    public static CommandResult runCommandListWithMsg(
            List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
        // A null list is passed on as null so it reaches the same -1 result as an empty array.
        return runCommandArrayWithMsg(commands == null ? null : commands.toArray(new String[] {}), isRoot, isNeedResultMsg);
    }

    /**
     * 多条命令
     * @param commands
     * @param isRoot
     * @param isNeedResultMsg
     * @return
     */
    public static CommandResult runCommandArrayWithMsg(String[] commands,
            boolean isRoot, boolean isNeedResultMsg) {
        CommandResult commandResult = null;
        // Empty or null input returns -1 with both messages null, without starting any process.
        if (commands == null || commands.length == 0) {
            commandResult = new CommandResult(-1, null, null);
            return commandResult;
        }

        // Stays -1 if an exception is thrown before waitFor, so -1 also signals a failed launch or
        // I/O error.
        int result = -1;
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream dos = null;

        try {
            process = Runtime.getRuntime().exec(isRoot ? SU_COMMAND : SH_COMMAND);
            dos = new DataOutputStream(process.getOutputStream());

            for (String command : commands) {
                // Null entries are skipped rather than written, so a list holding only nulls still
                // runs just exit.
                if (command == null) {
                    continue;
                }

                // donnot use os.writeBytes(commmand), avoid chinese
                // charset error
                dos.write(command.getBytes());
                // Each command ends with a newline so the shell reads it as its own line.
                dos.writeBytes(LINE_SEPARATOR);
                dos.flush();
            }
            // Ending the session with exit lets the shell finish, which is what lets the reads
            // below reach end of stream and waitFor return.
            dos.writeBytes(EXIT_COMMAND);
            dos.flush();
            // get command result, read before waiting for the exit: the shell blocks once its output
            // fills the pipe
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(
                        new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(
                        process.getErrorStream()));
                String s;
                while ((s = successResult.readLine()) != null) {
                    // Lines are appended without separators, so two output lines "a" and "b" come
                    // back as "ab".
                    successMsg.append(s);
                }
                while ((s = errorResult.readLine()) != null) {
                    errorMsg.append(s);
                }
            }
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // destroy runs even after a normal exit, so the process is released on every path.
            if (process != null) {
                process.destroy();
            }
        }
        // Messages stay null when capture was not requested, and are empty strings when it was but
        // nothing was printed.
        commandResult = new CommandResult(result, successMsg == null ? null
                : successMsg.toString(), errorMsg == null ? null : errorMsg
                .toString());
        return commandResult;
    }

    /**
     * 命令结果
     */
    public static class CommandResult {

        // 结果码， ＝0: 正常
        public int exitCode;
        // 成功信息
        public String successMsg;
        // 错误信息
        public String errorMsg;

        /**
         * Leaves both message fields null.
         */
        public CommandResult(int exitCode) {
            this.exitCode = exitCode;
        }

        public CommandResult(int exitCode, String successMsg, String ErrorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = ErrorMsg;
        }
    }

    // 使用root
    public static final String SU_COMMAND = "su";
    // 直接执行
    public static final String SH_COMMAND = "sh";
    // 退出
    public static final String EXIT_COMMAND = "exit\n";
    // 换行
    public static final String LINE_SEPARATOR = "\n";
}
