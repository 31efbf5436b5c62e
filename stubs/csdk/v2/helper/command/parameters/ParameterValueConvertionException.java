// Stand-in for the SDK's type.
package csdk.v2.helper.command.parameters;

public class ParameterValueConvertionException extends Exception {
}
