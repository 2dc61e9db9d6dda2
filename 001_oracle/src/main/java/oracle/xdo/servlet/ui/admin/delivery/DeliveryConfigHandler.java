package oracle.xdo.servlet.ui.admin.delivery;
//SKEL
public class DeliveryConfigHandler
{
}
