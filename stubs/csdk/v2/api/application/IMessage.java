// Stand-in for the SDK's type.
package csdk.v2.api.application;

public interface IMessage {
}
