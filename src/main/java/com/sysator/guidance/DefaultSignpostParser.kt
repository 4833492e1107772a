/*
 * Turns a signpost dictionary into a SignpostInfo. fetchRoute reads the "color_info" object and
 * the "data" array; parseColorInfo builds the colour and road-class part, and parseInstruction
 * builds one SignpostData per array element, in array order. Enum fields are chosen by comparing
 * dictionary strings with the fixed keys returned by directionName, connectionName and
 * placeTypeName. Absent or unmatched values fall back to NONE or LOCAL. The parser keeps no state
 * between calls.
 */
package com.sysator.guidance

import com.sysator.cor3.value.JsonObject2
import com.sysator.guidance.model.SignpostInfo
import com.sysator.guidance.model.SignpostInfo.ColorInfo
import com.sysator.guidance.model.SignpostInfo.SignpostData
import com.sysator.guidance.model.SignpostInfo.SignpostData.ConnectionType
import com.sysator.guidance.model.SignpostInfo.SignpostData.Direction
import com.sysator.guidance.model.SignpostInfo.SignpostData.TextType

class DefaultSignpostParser : RouteFetcher {

    override fun fetchRoute(id:String, dict: JsonObject2): SignpostInfo {
        // Both "color_info" and "data" are required: a missing one fails the !! with a
        // NullPointerException, and a "data" element that is not an object fails the cast.
        val colorInfo=dict.getObject("color_info")!!
        val colorInfo2=parseColorInfo(colorInfo)
        val instructions=dict.getArray("data")!!.map{ parseInstruction(it as JsonObject2) }
        return SignpostInfo(
            id,
            colorInfo2,
            instructions
        )
    }

    private fun parseColorInfo(d: JsonObject2): ColorInfo {
        val countryCode=d.getInt("country_code",0)
        val resourceId=d.getInt("resource_id",0)
        // 0xffffffff.toInt() wraps to -1 and 0xff000000.toInt() wraps to -16777216, so these
        // defaults fit a signed Int.
        val bg=d.getIntOrDefault("background_color",0xffffffff.toInt())
        val fg=d.getIntOrDefault("text_color",0xff000000.toInt())
        val bc=d.getIntOrDefault("border_color",0xff000000.toInt())
        // The classification is compared case-insensitively with each RoadClass's toString(). A
        // missing key yields LOCAL's name, and a value that matches no class also ends in LOCAL.
        val cls=ColorInfo.RoadClass.values().firstOrNull{ info->d.getString("classification",ColorInfo.RoadClass.LOCAL.name).equals(info.toString(),ignoreCase = true) }?:
        ColorInfo.RoadClass.LOCAL
        return ColorInfo(countryCode,resourceId,bg,fg,bc,cls)
    }

    private fun parseInstruction(d: JsonObject2): SignpostData {
        // first text type (other than NONE) present in the dictionary
        val textType= TextType.values().firstOrNull{it!=TextType.NONE&&
                d.getString(placeTypeName(it))!=null}?:
        TextType.NONE
        // NONE means none of the text keys was present, so the text is empty rather than null.
        val text=if (textType==TextType.NONE) "" else d.getString(placeTypeName(textType))?:""
        val row=d.getInt("row",0)
        val col=d.getInt("col",0)
        // Connection and direction use exact, case-sensitive matching. A missing key reads as "",
        // which equals the key of NONE. A lowercase "exit" matches nothing and also falls back to
        // NONE.
        val conn=ConnectionType.values().firstOrNull{d.getString("connection","")== connectionName(it)}?:ConnectionType.NONE
        val dir = Direction.values().firstOrNull { d.getString("directional","")==directionName(it)} ?: Direction.NONE
        val amb=d.getBoolean("ambiguous", false)
        // An absent language_priority becomes 1000, and an absent shield id or pictogram becomes
        // 0.
        val lp=d.getInt("language_priority", 1000)
        val rt=d.getInt("RouteNumberShieldId", 0)
        val rp=d.getLong("RouteNumberShieldPriority")
        val rn=d.getString("RouteNumber","")
        val sn=d.getString("RouteShieldNumber", "")
        val rnm=d.getString("RouteName", "")
        val ern=d.getString("ExtendedRouteName","")
        val pict=d.getInt("Pictogram",0)

        return SignpostData(
            row,
            col,
            conn,
            dir,
            amb,
            lp,
            textType,
            text,
            rt,
            rp,
            rn,
            sn,
            rnm,
            ern,
            pict,
        )
    }

    private fun directionName(direction: Direction):String {
        return when(direction){
            Direction.NONE ->""
            Direction.NORTH->"NORTH"
            Direction.EAST->"EAST"
            Direction.SOUTH->"SOUTH"
            Direction.WEST->"WEST"
        }
    }

    private fun connectionName(connection: ConnectionType):String {
        return when(connection){
            ConnectionType.NONE ->""
            ConnectionType.TOWARDS->"TOWARDS"
            ConnectionType.BRANCH->"BRANCH"
            ConnectionType.EXIT->"EXIT"
        }
    }

    private fun placeTypeName(placeType:TextType):String{
        return when(placeType){
            TextType.NONE->""
            TextType.NAMED_PLACE->"NamedPlace"
            TextType.OTHER_DESTINATIONS->"OtherDestinations"
            TextType.EXIT_NUMBER->"ExitNumber"
            TextType.EXIT_NAME->"ExitName"
            TextType.STREET_NAME->"StreetName"
        }
    }

}
