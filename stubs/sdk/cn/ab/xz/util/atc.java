// Stand-in for the LianLian pay SDK's pay service callback interface, which SecurePayer registers while a payment runs.
package cn.ab.xz.util;

public interface atc {
}
