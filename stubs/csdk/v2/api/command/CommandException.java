// Stand-in for the SDK's type.
package csdk.v2.api.command;

public class CommandException extends Exception {
}
